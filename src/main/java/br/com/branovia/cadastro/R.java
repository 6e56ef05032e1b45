package br.com.branovia.cadastro;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f060024;
        public static final int black_semi_transparent = 0x7f060025;
        public static final int colorPrimary = 0x7f060036;
        public static final int colorPrimaryDark = 0x7f060037;
        public static final int deepPurple300 = 0x7f060044;
        public static final int deepPurple600 = 0x7f060045;
        public static final int green300 = 0x7f060076;
        public static final int green500 = 0x7f060077;
        public static final int green600 = 0x7f060078;
        public static final int grey200 = 0x7f060079;
        public static final int grey300 = 0x7f06007a;
        public static final int grey400 = 0x7f06007b;
        public static final int grey500 = 0x7f06007c;
        public static final int grey600 = 0x7f06007d;
        public static final int greyDark = 0x7f06007e;
        public static final int greyDarkLight = 0x7f06007f;
        public static final int greyHint = 0x7f060080;
        public static final int greyLight = 0x7f060081;
        public static final int greyVeryDark = 0x7f060082;
        public static final int list_item_background = 0x7f060087;
        public static final int red300 = 0x7f06030b;
        public static final int red500 = 0x7f06030c;
        public static final int red600 = 0x7f06030d;
        public static final int white = 0x7f060341;
        public static final int yellow300 = 0x7f060342;
        public static final int yellow600 = 0x7f060343;
        public static final int yellow900 = 0x7f060344;

        private color() {}
    }

    public static final class drawable {
        public static final int baseline_warning_24 = 0x7f08007e;
        public static final int sem_foto = 0x7f08017a;

        private drawable() {}
    }

    public static final class id {
        public static final int buttonCadastrarFoto = 0x7f0900ad;
        public static final int buttonConsultar = 0x7f0900af;
        public static final int imageViewDocumento = 0x7f09017c;
        public static final int imageViewFace = 0x7f09017d;
        public static final int imgMini = 0x7f09018c;
        public static final int imgNormal = 0x7f09018d;
        public static final int imgPerfil = 0x7f09018f;
        public static final int previewLayout = 0x7f090272;
        public static final int progressBar2 = 0x7f090275;
        public static final int txtView = 0x7f09039c;

        private id() {}
    }

    public static final class layout {
        public static final int activity_acitivity_reconhecimento = 0x7f0c001c;
        public static final int activity_cadastrar_face = 0x7f0c001d;

        private layout() {}
    }

    public static final class string {
        public static final int txt_aguarde = 0x7f13018b;
        public static final int txt_aprovado = 0x7f13018c;
        public static final int txt_falha_binario = 0x7f13018f;
        public static final int txt_falha_busca = 0x7f130190;
        public static final int txt_falha_envio = 0x7f130191;
        public static final int txt_foto_nao_encontrada = 0x7f130193;
        public static final int txt_imagens_ausente = 0x7f130195;
        public static final int txt_inativo = 0x7f130196;
        public static final int txt_pendente = 0x7f130199;
        public static final int txt_reprovado = 0x7f13019b;
        public static final int txt_validacao = 0x7f13019d;

        private string() {}
    }
}
