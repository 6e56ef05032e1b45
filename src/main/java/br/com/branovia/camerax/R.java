package br.com.branovia.camerax;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in = 2130772012;
        public static final int slide_in_pop = 2130772013;
        public static final int slide_out = 2130772014;
        public static final int slide_out_pop = 2130772015;

        private anim() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099700;
        public static final int colorButtonGreyBg = 2131099701;
        public static final int colorPrimary = 2131099702;
        public static final int colorPrimaryDark = 2131099703;
        public static final int ic_launcher_background = 2131099781;
        public static final int principal = 2131100423;
        public static final int principal2 = 2131100424;

        private color() {
        }
    }

    public static final class dimen {
        public static final int button_size_big = 2131165368;
        public static final int button_size_med = 2131165369;
        public static final int button_size_small = 2131165370;
        public static final int count_down_text_size = 2131165383;
        public static final int double_margin = 2131165435;
        public static final int fab_margin = 2131165439;
        public static final int half_margin = 2131165450;
        public static final int medium_margin = 2131165883;
        public static final int takepicture_margin_horizontal = 2131166097;
        public static final int takepicture_margin_vertical = 2131166098;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int baseline_center_focus_weak_24;
        public static final int baseline_filter_center_focus_24;
        public static final int baseline_flashlight_off_24;
        public static final int baseline_flashlight_on_24;
        public static final int baseline_zoom_in_24 = 2131230847;
        public static final int bg_button_round = 2131230848;
        public static final int bg_options = 2131230849;
        public static final int continuos_mode;
        public static final int ic_arrow_back = 2131230924;
        public static final int ic_delete = 2131230936;
        public static final int ic_edit = 2131230938;
        public static final int ic_exposure = 2131230941;
        public static final int ic_flash_auto;
        public static final int ic_flash_off;
        public static final int ic_flash_on;
        public static final int ic_grid_off;
        public static final int ic_grid_on;
        public static final int ic_no_picture = 2131230961;
        public static final int ic_outline_camera_enhance = 2131230962;
        public static final int ic_outline_camera_front = 2131230963;
        public static final int ic_outline_camera_rear = 2131230964;
        public static final int ic_play = 2131230969;
        public static final int ic_share = 2131230972;
        public static final int ic_take_picture = 2131230973;
        public static final int ic_take_video = 2131230974;
        public static final int ic_timer_10;
        public static final int ic_timer_3;
        public static final int ic_timer_off;
        public static final int one_photo_mode;
        public static final int touch_effect = 2131231107;
        public static final int voice_off;
        public static final int voice_on;

        private drawable() {
        }

        static {
            baseline_center_focus_weak_24 = 2131230842;
            baseline_filter_center_focus_24 = 2131230843;
            baseline_flashlight_off_24 = 2131230844;
            baseline_flashlight_on_24 = 2131230845;
            continuos_mode = 2131230882;
            ic_flash_auto = 2131230944;
            ic_flash_off = 2131230945;
            ic_flash_on = 2131230946;
            ic_grid_off = 2131230947;
            ic_grid_on = 2131230948;
            ic_timer_10 = 2131230975;
            ic_timer_3 = 2131230976;
            ic_timer_off = 2131230977;
            one_photo_mode = 2131231091;
            voice_off = 2131231192;
            voice_on = 2131231193;
        }
    }

    public static final class id {
        public static final int action_settings = 2131296338;
        public static final int btnCancelar;
        public static final int btnConfirmar;
        public static final int btnEditar;
        public static final int btnExposure;
        public static final int btnFlash;
        public static final int btnFlashAuto;
        public static final int btnFlashOff;
        public static final int btnFlashOn;
        public static final int btnFoco;
        public static final int btnGrid;
        public static final int btnModoContinuo;
        public static final int btnPadrao;
        public static final int btnProx;
        public static final int btnRecordVideo;
        public static final int btnSkip;
        public static final int btnTakePicture;
        public static final int btnTentarNovamente;
        public static final int btnTimer;
        public static final int btnTimer10;
        public static final int btnTimer3;
        public static final int btnTimerOff;
        public static final int btnTorch;
        public static final int btnVoice;
        public static final int btnZoom;
        public static final int cameraFragment = 2131296436;
        public static final int container1 = 2131296467;
        public static final int fragmentNavHost;
        public static final int graphic_overlay;
        public static final int gridHorizontal1;
        public static final int gridHorizontal2;
        public static final int gridVertical1;
        public static final int gridVertical2;
        public static final int groupGridLines;
        public static final int imagePlay;
        public static final int imagePreview;
        public static final int imgPreview;
        public static final int llFlashOptions;
        public static final int llOptions;
        public static final int llTimerOptions;
        public static final int lnlBotoes;
        public static final int mainLayout;
        public static final int modoContinuoLayout;
        public static final int nav_host = 2131296822;
        public static final int previewLayout;
        public static final int sliderExposure;
        public static final int sliderZoom;
        public static final int touchEffectContainer;
        public static final int touchEffectView;
        public static final int tvCountDown;
        public static final int txtFotoAtual;
        public static final int txtPlaca;
        public static final int txtStatus;
        public static final int videoFragment = 2131297190;
        public static final int view;
        public static final int viewBg;
        public static final int viewBg2;
        public static final int viewBgRambo;
        public static final int viewFinder;

        private id() {
        }

        static {
            btnCancelar = 2131296380;
            btnConfirmar = 2131296383;
            btnEditar = 2131296385;
            btnExposure = 2131296387;
            btnFlash = 2131296390;
            btnFlashAuto = 2131296391;
            btnFlashOff = 2131296392;
            btnFlashOn = 2131296393;
            btnFoco = 2131296394;
            btnGrid = 2131296396;
            btnModoContinuo = 2131296401;
            btnPadrao = 2131296407;
            btnProx = 2131296410;
            btnRecordVideo = 2131296411;
            btnSkip = 2131296415;
            btnTakePicture = 2131296416;
            btnTentarNovamente = 2131296417;
            btnTimer = 2131296419;
            btnTimer10 = 2131296420;
            btnTimer3 = 2131296421;
            btnTimerOff = 2131296422;
            btnTorch = 2131296423;
            btnVoice = 2131296425;
            btnZoom = 2131296428;
            fragmentNavHost = 2131296593;
            graphic_overlay = 2131296606;
            gridHorizontal1 = 2131296607;
            gridHorizontal2 = 2131296608;
            gridVertical1 = 2131296609;
            gridVertical2 = 2131296610;
            groupGridLines = 2131296611;
            imagePlay = 2131296633;
            imagePreview = 2131296634;
            imgPreview = 2131296656;
            llFlashOptions = 2131296744;
            llOptions = 2131296745;
            llTimerOptions = 2131296746;
            lnlBotoes = 2131296748;
            mainLayout = 2131296755;
            modoContinuoLayout = 2131296789;
            previewLayout = 2131296882;
            sliderExposure = 2131296951;
            sliderZoom = 2131296952;
            touchEffectContainer = 2131297095;
            touchEffectView = 2131297096;
            tvCountDown = 2131297106;
            txtFotoAtual = 2131297131;
            txtPlaca = 2131297156;
            txtStatus = 2131297166;
            view = 2131297192;
            viewBg = 2131297193;
            viewBg2 = 2131297194;
            viewBgRambo = 2131297195;
            viewFinder = 2131297196;
        }
    }

    public static final class layout {
        public static final int activity_main;
        public static final int activity_ocr;
        public static final int activity_qr_code;
        public static final int fragment_camera_x;
        public static final int fragment_video;
        public static final int item_picture;

        private layout() {
        }

        static {
            activity_main = 2131492900;
            activity_ocr = 2131492903;
            activity_qr_code = 2131492906;
            fragment_camera_x = 2131492930;
            fragment_video = 2131492939;
            item_picture = 2131492944;
        }
    }

    public static final class menu {
        public static final int menu_main = 2131623940;

        private menu() {
        }
    }

    public static final class navigation {
        public static final int nav_graph_camera;
        public static final int nav_graph_face = 2131755009;
        public static final int nav_graph_video = 2131755010;

        private navigation() {
        }

        static {
            nav_graph_camera = 2131755008;
        }
    }

    public static final class string {
        public static final int action_settings = 2131951651;
        public static final int app_name = 2131951654;
        public static final int cb_open_gallery = 2131951685;
        public static final int cb_switch = 2131951686;
        public static final int cb_timer = 2131951687;
        public static final int cd_take_picture = 2131951688;
        public static final int hello_blank_fragment = 2131951737;
        public static final int label_ok = 2131951749;
        public static final int message_no_permissions = 2131951789;
        public static final int reconhecimento_on_text;
        public static final int txt_fora_do_patio;
        public static final int txt_gps_desligaod;
        public static final int txt_localizacao = 2131952023;

        private string() {
        }

        static {
            reconhecimento_on_text = 2131951935;
            txt_fora_do_patio = 2131952018;
            txt_gps_desligaod = 2131952020;
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017163;
        public static final int AppTheme_AppBarOverlay = 2132017164;
        public static final int AppTheme_NoActionBar = 2132017165;
        public static final int AppTheme_PopupOverlay = 2132017166;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132148224;

        private xml() {
        }
    }
}
