/*
 * Fetches the page at url on a background thread that the constructor starts, and reads a version
 * text from the page's first table into versionString. When the attempt ends, callback runs on
 * that same thread whether or not it succeeded, and versionString then holds either the cell text
 * or null.
 */
package br.com.branovia.updater

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

internal class HtmlInspector(private val url: String, private val callback: () -> Unit) {
    private var document: Document? = null

    var versionString: String? = null
    private var TAG = "VersionUpdaterCallback"

    init {
        Thread { downloadPage() }.start()
    }


    private fun downloadPage() {
        try {
            document = Jsoup.connect(url).get()
            versionString = getVersionFromHtml()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            callback()
        }
    }


    // A versão fica na última célula da 12ª linha da primeira tabela
    private fun getVersionFromHtml(): String? {
        return document?.run {
            try {
                // A missing table, tbody or cell makes !! throw, and an absent row makes the index
                // throw; the catch below turns either case into null.
                val table: Element = select("table").first()!!
                val tbody: Element = table.select("tbody").first()!!
                val tr = tbody.select("tr")[11]
                val td: Element = tr.select("td").last()!!

                return td.text()
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }
    }

}
