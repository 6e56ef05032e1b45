package br.com.branovia.updater;

/**
 * Classe R com apenas referências a recursos de strings.
 */
public final class R {

    private R() {
    }

    // Classe R de Strings
    public static final class string {

        private string() {
        }

        public static final int msg_updater_instalacao_error = 2131951855;
        public static final int msg_updater_instalacao_sucesso = 2131951856;
        public static final int msg_updater_instalando = 2131951857;
        public static final int msg_updater_download_sucesso = 2131951854;
        public static final int msg_updater_download_error = 2131951853;
        public static final int msg_updater_verificando = 2131951859;
        public static final int msg_updater_solicitacao_permissao = 2131951858;
    }
}
