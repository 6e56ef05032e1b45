/*
 * Immutable tip entry: drawable resource id, title and description text.
 */
package br.com.welvanix.libreconhecimento.dicas

data class DicaItem(val resourdId: Int, val titulo: String, val descricao: String)
