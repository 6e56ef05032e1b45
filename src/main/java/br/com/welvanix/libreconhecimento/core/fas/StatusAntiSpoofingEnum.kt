/*
 * Maps engine status codes to Portuguese messages. toString returns the message, which serves as
 * exception text, and value holds the integer code that loading and inference report.
 */
package br.com.welvanix.libreconhecimento.core.fas

enum class StatusAntiSpoofingEnum(private val stringValue: String, val value: Int) {
    Sucesso("Sucesso", 0),
    FalhaAbrirParametro("Falha ao abrir o arquivo de parâmetro.", -11),
    FalhaLerParametro("Falha ao ler o arquivo de parâmetro", -12),
    FalhaAnalisarParametro("Falha ao analisar o conteúdo do arquivo de parâmetro.", -13),
    FalhaAbrirModelo("Falha ao abrir o arquivo de modelo.", -21),
    FalhaLerModelo("Falha ao ler o arquivo de modelo", -22),
    FalhaAnalisarModelo("Falha ao analisar o conteúdo do arquivo de modelo.", -23),
    FalhaParsearArquivoConfiguracao("Falha ao parsear arquivo de configuração.", -30),
    FalhaProcessarRedeNeural("Falha ao processar rede neural.", -31),
    FalhaNaoIdentificada("Falha não identificada.", -99);

    override fun toString(): String {
        return stringValue
    }

    companion object {
        private val map: MutableMap<Int, StatusAntiSpoofingEnum> = HashMap()

        /**
         * Looks a constant up by its code rather than its name, using a map that is filled once
         * from all constants. An unknown code returns null.
         */
        fun valueOf(value: Int): StatusAntiSpoofingEnum? {
            return map[value]
        }

        init {
            for (pageType in StatusAntiSpoofingEnum.values()) {
                map[pageType.value] = pageType
            }
        }
    }
}
