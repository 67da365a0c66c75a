#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar (their classes onto target/classes, their res/ to aapt), makes R with Debian's aapt
# and writes the resource table and the config with which Robolectric finds it.
set -euo pipefail
T="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/r"
AP="$T/resources.ap_"
mkdir -p "$T/classes" "$T/aar-unpacked" "$GEN" "$T/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$T/aar-unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # A library still naming android.support classes (and no androidx ones) is rewritten to
        # androidx first.
        if grep -qa 'android/support/' <(unzip -p "$dir/classes.jar") && ! grep -qa 'androidx/' <(unzip -p "$dir/classes.jar"); then
            java -cp "$(cat "$T/jetifier.cp")" "$ROOT/tools/Jetify.java" "$dir/classes.jar" "$dir/classes-jetified.jar"
            mv "$dir/classes-jetified.jar" "$dir/classes.jar"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
        done
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"

# aapt runs again only when the app's manifest, resources or assets changed.
if [ -f "$AP" ] && [ -z "$(find "$ROOT/src/main/AndroidManifest.xml" "$ROOT/src/main/res" "$ROOT/src/main/assets" "$T/aar" -newer "$AP" 2>/dev/null | head -1)" ]; then
    exit 0
fi
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
    -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" "${res_args[@]}" \
    -A "$ROOT/src/main/assets" \
    -I "$FRAMEWORK" \
    --extra-packages "$extra" \
    -J "$GEN" -F "$AP"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$AP
android_custom_package=com.lalala.lalala
EOF
