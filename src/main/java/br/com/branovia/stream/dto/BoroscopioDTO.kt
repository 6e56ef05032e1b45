/*
 * Immutable record of an id, name and url, plus two flags that default to false.
 */
package br.com.branovia.stream.dto

data class BoroscopioDTO(
    val id: Int,
    val nome: String,
    val url: String,
    val bfs: Boolean = false,
    val isHttp: Boolean = false
) {
}
