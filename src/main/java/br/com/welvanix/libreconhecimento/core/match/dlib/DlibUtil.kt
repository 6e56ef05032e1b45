/*
 * Makes sure a file is present: if the file at path exists, the callback gets
 * onTaskCompleted(true) at once; otherwise progress 0 is reported and a DownloaderTask for url is
 * started with the same callback.
 */
package br.com.welvanix.libreconhecimento.core.match.dlib

import br.com.branovia.utils.callback.IAsyncTaskCompleted
import br.com.branovia.utils.files.PathUtil
import br.com.branovia.utils.tasks.DownloaderTask
import java.io.File

class DlibUtil(path:String,publicPath:String,private val url:String) {

    private val file = File(path)
    private val publicPath = publicPath

    fun checkAndDownloadIfNecessery(iAsyncTaskCompleted: IAsyncTaskCompleted){
        if (file.exists()){
            iAsyncTaskCompleted.onTaskCompleted(true)
        }else{
            download(iAsyncTaskCompleted)
        }
    }

    private fun download(iAsyncTaskCompleted: IAsyncTaskCompleted){
        iAsyncTaskCompleted.onProgress(0)
        // Completion for this branch is left to the task.
        DownloaderTask(publicPath,PathUtil.getModelName(),url,iAsyncTaskCompleted).execute()
    }
}
