package br.com.welvanix.libreconhecimento;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }
        public static final int _6ssp = 0x7f060042;
        public static final int _7ssp = 0x7f06004d;
        public static final int _8ssp = 0x7f060058;
        public static final int _9ssp = 0x7f060063;
        public static final int _10ssp = 0x7f060001;
        public static final int _11ssp = 0x7f060002;
        public static final int _12ssp = 0x7f060003;
        public static final int _13ssp = 0x7f060004;
        public static final int _14ssp = 0x7f060005;
        public static final int _15ssp = 0x7f060006;
        public static final int _16ssp = 0x7f060007;
        public static final int _17ssp = 0x7f060008;
        public static final int _18ssp = 0x7f060009;
        public static final int _19ssp = 0x7f06000a;
        public static final int _20ssp = 0x7f06000c;
        public static final int _21ssp = 0x7f06000d;
        public static final int _22ssp = 0x7f06000e;
        public static final int _23ssp = 0x7f06000f;
        public static final int _24ssp = 0x7f060010;
        public static final int _25ssp = 0x7f060011;
        public static final int _26ssp = 0x7f060012;
        public static final int _27ssp = 0x7f060013;
        public static final int _28ssp = 0x7f060014;
        public static final int _29ssp = 0x7f060015;
        public static final int _30ssp = 0x7f060017;
        public static final int _31ssp = 0x7f060018;
        public static final int _32ssp = 0x7f060019;
        public static final int _33ssp = 0x7f06001a;
        public static final int _34ssp = 0x7f06001b;
        public static final int _35ssp = 0x7f06001c;
        public static final int _36ssp = 0x7f06001d;
        public static final int _37ssp = 0x7f06001e;
        public static final int _38ssp = 0x7f06001f;
        public static final int _39ssp = 0x7f060020;
        public static final int _40ssp = 0x7f060022;
        public static final int _41ssp = 0x7f060023;
        public static final int _42ssp = 0x7f060024;
        public static final int _43ssp = 0x7f060025;
        public static final int _44ssp = 0x7f060026;
        public static final int _45ssp = 0x7f060027;
        public static final int _46ssp = 0x7f060028;
        public static final int _47ssp = 0x7f060029;
        public static final int _48ssp = 0x7f06002a;
        public static final int _49ssp = 0x7f06002b;
        public static final int _50ssp = 0x7f06002d;
        public static final int _51ssp = 0x7f06002e;
        public static final int _52ssp = 0x7f06002f;
        public static final int _53ssp = 0x7f060030;
        public static final int _54ssp = 0x7f060031;
        public static final int _55ssp = 0x7f060032;
        public static final int _56ssp = 0x7f060033;
        public static final int _57ssp = 0x7f060034;
        public static final int _58ssp = 0x7f060035;
        public static final int _59ssp = 0x7f060036;
        public static final int _60ssp = 0x7f060038;
        public static final int _61ssp = 0x7f060039;
        public static final int _62ssp = 0x7f06003a;
        public static final int _63ssp = 0x7f06003b;
        public static final int _64ssp = 0x7f06003c;
        public static final int _65ssp = 0x7f06003d;
        public static final int _66ssp = 0x7f06003e;
        public static final int _67ssp = 0x7f06003f;
        public static final int _68ssp = 0x7f060040;
        public static final int _69ssp = 0x7f060041;
        public static final int _70ssp = 0x7f060043;
        public static final int _71ssp = 0x7f060044;
        public static final int _72ssp = 0x7f060045;
        public static final int _73ssp = 0x7f060046;
        public static final int _74ssp = 0x7f060047;
        public static final int _75ssp = 0x7f060048;
        public static final int _76ssp = 0x7f060049;
        public static final int _77ssp = 0x7f06004a;
        public static final int _78ssp = 0x7f06004b;
        public static final int _79ssp = 0x7f06004c;
        public static final int _80ssp = 0x7f06004e;
        public static final int _81ssp = 0x7f06004f;
        public static final int _82ssp = 0x7f060050;
        public static final int _83ssp = 0x7f060051;
        public static final int _84ssp = 0x7f060052;
        public static final int _85ssp = 0x7f060053;
        public static final int _86ssp = 0x7f060054;
        public static final int _87ssp = 0x7f060055;
        public static final int _88ssp = 0x7f060056;
        public static final int _89ssp = 0x7f060057;
        public static final int _90ssp = 0x7f060059;
        public static final int _91ssp = 0x7f06005a;
        public static final int _92ssp = 0x7f06005b;
        public static final int _93ssp = 0x7f06005c;
        public static final int _94ssp = 0x7f06005d;
        public static final int _95ssp = 0x7f06005e;
        public static final int _96ssp = 0x7f06005f;
        public static final int _97ssp = 0x7f060060;
        public static final int _98ssp = 0x7f060061;
        public static final int _99ssp = 0x7f060062;
        public static final int _100ssp = 0x7f060000;
        public static final int _1ssp = 0x7f06000b;
        public static final int _2ssp = 0x7f060016;
        public static final int _3ssp = 0x7f060021;
        public static final int _4ssp = 0x7f06002c;
        public static final int _5ssp = 0x7f060037;
        public static final int activity_horizontal_margin = 0x7f0600b5;
        public static final int fab_margin = 0x7f0600ff;
        public static final int liveness_camerax_overlay_border_stroke = 0x7f060115;
        public static final int liveness_camerax_overlay_horizontal_margin = 0x7f060116;
        public static final int liveness_camerax_overlay_sweep_angle = 0x7f060117;
        public static final int liveness_camerax_overlay_vertical_margin = 0x7f060118;
    }

    public static final class string {
        private string() {
        }
        public static final int txt_aguardando_rosto = 0x7f12018a;
        public static final int txt_aproxime = 0x7f12018d;
        public static final int txt_centralize_encaixe = 0x7f12018e;
        public static final int txt_mais_de_um_rosto = 0x7f120198;
        public static final int txt_pronto_aguarde = 0x7f12019a;
        public static final int txt_rosto_invalido = 0x7f12019c;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 0x7f050034;
        public static final int colorPrimary = 0x7f050036;
        public static final int colorPrimaryDark = 0x7f050037;
        public static final int cover_background = 0x7f050043;
        public static final int fake_face_color = 0x7f050072;
        public static final int green = 0x7f050075;
        public static final int liveness_camerax_overlay_background = 0x7f050088;
        public static final int liveness_camerax_overlay_border = 0x7f050089;
        public static final int real_face_color = 0x7f050309;
        public static final int red = 0x7f05030a;
        public static final int snack = 0x7f050314;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int dialog_confirm_shape = 0x7f0700ab;
        public static final int dialog_edittext_shape = 0x7f0700ac;
        public static final int fail_icon = 0x7f0700b1;
        public static final int frame = 0x7f0700b4;
        public static final int ic_arrow = 0x7f0700cb;
        public static final int ic_enquadramento = 0x7f0700db;
        public static final int ic_eye = 0x7f0700de;
        public static final int ic_face = 0x7f0700df;
        public static final int ic_light = 0x7f0700e6;
        public static final int ic_light_primary = 0x7f0700e7;
        public static final int popup = 0x7f070175;
        public static final int reconhecimento_facial = 0x7f070176;
        public static final int result_fake_face_shape = 0x7f070177;
        public static final int result_real_face_shape = 0x7f070178;
        public static final int scanning = 0x7f070179;
        public static final int settings = 0x7f07017b;
        public static final int shape_primary = 0x7f07017c;
        public static final int shape_white = 0x7f07017d;
        public static final int success_icon = 0x7f07017e;
        public static final int time_bg = 0x7f070180;
    }

    public static final class raw {
        private raw() {
        }
        public static final int video = 0x7f110001;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_dicas = 0x7f0b001f;
        public static final int activity_face = 0x7f0b0021;
        public static final int item_dica = 0x7f0b004e;
    }

    public static final class attr {
        private attr() {
        }

        public static final int backgroundColor = 0x7f03004d;
        public static final int color = 0x7f0300fe;
        public static final int confidence = 0x7f03013e;
        public static final int horizontalPadding = 0x7f03024e;
        public static final int lineLength = 0x7f0302f3;
        public static final int radius = 0x7f0303d8;
        public static final int textPadding = 0x7f0304bf;
        public static final int textSize = 0x7f0304ca;
        public static final int verticalPadding = 0x7f030534;
        public static final int x1 = 0x7f03054d;
        public static final int x2 = 0x7f03054e;
        public static final int y1 = 0x7f03054f;
        public static final int y2 = 0x7f030550;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 0x7f13000b;
        public static final int NoActionBarTheme = 0x7f130145;
    }

    public static final class id {
        private id() {
        }

        public static final int btnCancelar = 0x7f08007c;
        public static final int btnConfirmar = 0x7f08007f;
        public static final int btnFechar = 0x7f080084;
        public static final int btnTentarNovamente = 0x7f0800a1;
        public static final int btnTutorial = 0x7f0800a8;
        public static final int divider = 0x7f0800fc;
        public static final int graphic_overlay = 0x7f08015e;
        public static final int imageView = 0x7f08017b;
        public static final int imgPreview = 0x7f080190;
        public static final int lnlBotoes = 0x7f0801ec;
        public static final int mainLayout = 0x7f0801f3;
        public static final int previewLayout = 0x7f080272;
        public static final int recycler_view = 0x7f080283;
        public static final int textName = 0x7f0802fb;
        public static final int textView = 0x7f080300;
        public static final int textView2 = 0x7f080309;
        public static final int txtAjuda = 0x7f080353;
        public static final int txtValorResult = 0x7f080399;
        public static final int video_view = 0x7f0803a7;
        public static final int viewFinder = 0x7f0803ac;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CoverView = {
            0x7f03004d, 0x7f03024e, 0x7f030534
        };
        public static final int CoverView_backgroundColor = 0;
        public static final int CoverView_horizontalPadding = 1;
        public static final int CoverView_verticalPadding = 2;
        public static final int[] RectView = {
            0x7f0300fe, 0x7f03013e, 0x7f0302f3, 
            0x7f0303d8, 0x7f0304bf, 0x7f0304ca, 
            0x7f03054d, 0x7f03054e, 0x7f03054f, 
            0x7f030550
        };
        public static final int RectView_color = 0;
        public static final int RectView_confidence = 1;
        public static final int RectView_lineLength = 2;
        public static final int RectView_radius = 3;
        public static final int RectView_textPadding = 4;
        public static final int RectView_textSize = 5;
        public static final int RectView_x1 = 6;
        public static final int RectView_x2 = 7;
        public static final int RectView_y1 = 8;
        public static final int RectView_y2 = 9;
    }

}
