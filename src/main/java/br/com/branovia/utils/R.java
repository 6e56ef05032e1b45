package br.com.branovia.utils;

public final class R {
    private R() {
    }
    public static final class dimen {

        private dimen() {}

        public static final int activity_horizontal_margin = 2131165365;

        public static final int fab_margin = 2131165439;

        public static final int _1ssp = 2131165195;

        public static final int _2ssp = 2131165206;

        public static final int _3ssp = 2131165217;

        public static final int _4ssp = 2131165228;

        public static final int _5ssp = 2131165239;

        public static final int _6ssp = 2131165250;

        public static final int _7ssp = 2131165261;

        public static final int _8ssp = 2131165272;

        public static final int _9ssp = 2131165283;

        public static final int _10ssp = 2131165185;

        public static final int _11ssp = 2131165186;

        public static final int _12ssp = 2131165187;

        public static final int _13ssp = 2131165188;

        public static final int _14ssp = 2131165189;

        public static final int _15ssp = 2131165190;

        public static final int _16ssp = 2131165191;

        public static final int _17ssp = 2131165192;

        public static final int _18ssp = 2131165193;

        public static final int _19ssp = 2131165194;

        public static final int _20ssp = 2131165196;

        public static final int _21ssp = 2131165197;

        public static final int _22ssp = 2131165198;

        public static final int _23ssp = 2131165199;

        public static final int _24ssp = 2131165200;

        public static final int _25ssp = 2131165201;

        public static final int _26ssp = 2131165202;

        public static final int _27ssp = 2131165203;

        public static final int _28ssp = 2131165204;

        public static final int _29ssp = 2131165205;

        public static final int _30ssp = 2131165207;

        public static final int _31ssp = 2131165208;

        public static final int _32ssp = 2131165209;

        public static final int _33ssp = 2131165210;

        public static final int _34ssp = 2131165211;

        public static final int _35ssp = 2131165212;

        public static final int _36ssp = 2131165213;

        public static final int _37ssp = 2131165214;

        public static final int _38ssp = 2131165215;

        public static final int _39ssp = 2131165216;

        public static final int _40ssp = 2131165218;

        public static final int _41ssp = 2131165219;

        public static final int _42ssp = 2131165220;

        public static final int _43ssp = 2131165221;

        public static final int _44ssp = 2131165222;

        public static final int _45ssp = 2131165223;

        public static final int _46ssp = 2131165224;

        public static final int _47ssp = 2131165225;

        public static final int _48ssp = 2131165226;

        public static final int _49ssp = 2131165227;

        public static final int _50ssp = 2131165229;

        public static final int _51ssp = 2131165230;

        public static final int _52ssp = 2131165231;

        public static final int _53ssp = 2131165232;

        public static final int _54ssp = 2131165233;

        public static final int _55ssp = 2131165234;

        public static final int _56ssp = 2131165235;

        public static final int _57ssp = 2131165236;

        public static final int _58ssp = 2131165237;

        public static final int _59ssp = 2131165238;

        public static final int _60ssp = 2131165240;

        public static final int _61ssp = 2131165241;

        public static final int _62ssp = 2131165242;

        public static final int _63ssp = 2131165243;

        public static final int _64ssp = 2131165244;

        public static final int _65ssp = 2131165245;

        public static final int _66ssp = 2131165246;

        public static final int _67ssp = 2131165247;

        public static final int _68ssp = 2131165248;

        public static final int _69ssp = 2131165249;

        public static final int _70ssp = 2131165251;

        public static final int _71ssp = 2131165252;

        public static final int _72ssp = 2131165253;

        public static final int _73ssp = 2131165254;

        public static final int _74ssp = 2131165255;

        public static final int _75ssp = 2131165256;

        public static final int _76ssp = 2131165257;

        public static final int _77ssp = 2131165258;

        public static final int _78ssp = 2131165259;

        public static final int _79ssp = 2131165260;

        public static final int _80ssp = 2131165262;

        public static final int _81ssp = 2131165263;

        public static final int _82ssp = 2131165264;

        public static final int _83ssp = 2131165265;

        public static final int _84ssp = 2131165266;

        public static final int _85ssp = 2131165267;

        public static final int _86ssp = 2131165268;

        public static final int _87ssp = 2131165269;

        public static final int _88ssp = 2131165270;

        public static final int _89ssp = 2131165271;

        public static final int _90ssp = 2131165273;

        public static final int _91ssp = 2131165274;

        public static final int _92ssp = 2131165275;

        public static final int _93ssp = 2131165276;

        public static final int _94ssp = 2131165277;

        public static final int _95ssp = 2131165278;

        public static final int _96ssp = 2131165279;

        public static final int _97ssp = 2131165280;

        public static final int _98ssp = 2131165281;

        public static final int _99ssp = 2131165282;

        public static final int _100ssp = 2131165184;

    }
}
