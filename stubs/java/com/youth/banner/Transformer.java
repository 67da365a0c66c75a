// Stand-in for Banner 1.x (com.youth.banner): the page-turn animations a banner can use.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {

    /**
     * Only DepthPage is offered here; Banner's Transformer has many more animations, such as
     * Default, Accordion and CubeIn.
     */
    public static Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}
