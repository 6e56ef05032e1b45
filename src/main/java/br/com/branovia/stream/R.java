package br.com.branovia.stream;

public final class R {

    public static final class color {
        public static final int black = 2131099684;
        public static final int greyDark = 2131099774;
        public static final int greyDarkLight = 2131099775;
        public static final int greyHint = 2131099776;
        public static final int greyLight = 2131099777;
        public static final int greyVeryDark = 2131099778;
        public static final int white = 2131100481;

        private color() {
        }
    }

    public static final class id {
        public static final int btnCancelar = 2131296380;
        public static final int btnConfirmar = 2131296383;
        public static final int btnNovamente = 2131296403;
        public static final int btnTesteBoroscopioVlc = 2131296418;
        public static final int btnVoltar = 2131296426;
        public static final int frameLayout = 2131296596;
        public static final int imgPreview = 2131296656;
        public static final int linearController = 2131296707;
        public static final int mjpegView = 2131296788;
        public static final int spinner2 = 2131296962;
        public static final int textureView = 2131297058;
        public static final int txtContagem = 2131297122;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_example = 2131492896;
        public static final int activity_stream_mjpeg = 2131492910;
        public static final int activity_stream_vlc = 2131492911;
        public static final int simple_spinner_dropdown_item_dark = 2131493027;
        public static final int simple_spinner_item = 2131493028;
        public static final int simple_spinner_item_dark = 2131493029;

        private layout() {
        }
    }

    public static final class string {
        public static final int txtErro = 2131951971;
        public static final int txtOK = 2131951988;

        private string() {
        }
    }

    public static final class style {
        public static final int SpinnerItem = 2132017572;

        private style() {
        }
    }

    private R() {
    }
}
