// Stand-in for MobSDK (com.mob): the device identifiers one identifier source found.
package com.mob.commons.identifier;

public class IdentifierResult {

    public boolean supported;
    public String primary;
    public String secondary;
    public String tertiary;
    public String quaternary;
}
