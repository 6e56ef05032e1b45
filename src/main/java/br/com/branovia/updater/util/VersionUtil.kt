package br.com.branovia.updater.util

/**
 * Splits a version such as "2.13.2" or "2.13.2.1" into its numeric parts: major, minor, path and
 * the optional release. Only the digits of each part count ("v2" is 2, an empty part is 0), and a
 * version with fewer than three parts is completed with zeros, so "2.13" gives [2, 13, 0].
 */
fun String.transformVersion(): List<Long> {
    val parts = trim().split(".").map { part -> part.filter { it.isDigit() }.toLongOrNull() ?: 0L }.toMutableList()
    while (parts.size < 3) {
        parts.add(0L)
    }
    return parts
}
