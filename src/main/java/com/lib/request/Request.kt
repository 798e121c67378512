/*
 * Fetches node lists over Retrofit and OkHttp, downloads resource files and shows preview images
 * for views. newRetrofitReqData first hands any cached JSON file under the external "res" folder
 * to the callback, then asks the server only for data past the stored length and passes the reply
 * to ReqDataCallback. Every client built here shares one disk cache per folder. Downloads and
 * preview fetches are grouped by URL in pendingDownloads and pendingPreviews, so later callers for
 * the same URL join a waiting list instead of starting a second transfer.
 */
package com.lib.request

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import okhttp3.ResponseBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Cache
import okhttp3.OkHttpClient

import com.a13.launcher.widget.custom.DownloadSaveRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android13.R
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils

import bitmap.MultiTransformation

import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import target.CustomViewTarget

import x0.d0_2

/**
 * Has no instance state; every entry point is in the companion object.
 */
class Request {

    /**
     * onResult is called synchronously with the nodes parsed from the local cache file, before any
     * network request is enqueued.
     */
    interface Callback<T> {
        fun onFail(throwable: Throwable)
        fun onResult(nodes: ArrayList<NodeBean<T>>)
        fun onUpgrade(nodes: ArrayList<NodeBean<T>>)
    }

    companion object {

        /**
         * Maps a full preview URL to weakly held views waiting for that archive, so only one
         * PreviewDownloadTask runs per URL and views that are dropped meanwhile can still be
         * collected; setPreview touches it only while synchronized on the map.
         */
        val pendingPreviews = HashMap<String, ArrayList<WeakReference<View>>>()

        /**
         * 请求资源
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> requestData(context: Context, url: String, fileName: String, nodeId: String, callback: Callback<T>, clazz: Type) =
            newRetrofitReqData(context, url, fileName, nodeId, callback as Callback<Any>, clazz)

        /**
         * A new client and Retrofit are built on every call, with the base URL resolved through
         * ServerUrl.of. Example: with a readable cache file and a stored length of 120, the
         * request carries start "120"; with no file, an empty file or an unreadable one, it
         * carries "0".
         */
        @SuppressLint("CheckResult")
        fun newRetrofitReqData(
            context: Context,
            url: String,
            fileName: String,
            nodeId: String,
            callback: Callback<Any>,
            clazz: Type
        ) {
            val client = createClient(context)
            val retrofit: Retrofit = createRetrofit(client, ServerUrl.of(url))
            var localData = ""
            // The cache file is <external files dir>/res/<fileName>; if it is missing, localData
            // stays empty.
            val file = File(File(context.getExternalFilesDir(null), "res"), fileName)
            if (file.exists())
                localData = PrefUtils.readFile(file)
            // Wraps the caller's type in JsonResult, so clazz Foo gives JsonResult<Foo>; the same
            // type parses the cache here and the reply in ReqDataCallback.
            val resultType = TypeToken.getParameterized(JsonResult::class.java, clazz).type
            val pref = context.getSharedPreferences(PrefUtils.PREF_NAME, Context.MODE_PRIVATE)
            // The length is stored under fileName plus LENGTH_SUFFIX and defaults to 0 when
            // absent.
            val savedLength = pref.getInt(fileName + PrefUtils.LENGTH_SUFFIX, 0)
            // 没有本地数据时从头请求
            var startLength = 0
            if (!localData.isEmpty()) {
                // A cache file that does not parse counts as no cache: startLength stays 0 and the
                // full list is fetched.
                runCatching {
                    // If the file parses but nodes is null, onResult is skipped, yet startLength
                    // still takes the saved length because no exception was thrown.
                    Gson().fromJson<JsonResult<Any>>(localData, resultType).nodes?.let {
                        callback.onResult(it)
                    }
                    // Ask only for data past the stored length.
                    startLength = savedLength
                }
            }
            val services = retrofit.create(NodeService::class.java)
            // enqueue runs the call asynchronously, so this method returns before the network
            // result arrives.
            services.requestNodes(
                nodeId,
                startLength.toString()
            ).enqueue(
                ReqDataCallback(
                    resultType,
                    context,
                    fileName,
                    callback
                )
            )
        }

        /**
         * Rejects a base URL whose path does not end in a slash: a path of /api/ ends in an empty
         * segment, while /api ends in "api" and throws IllegalArgumentException. toHttpUrl itself
         * also throws for a string that is not an http or https URL.
         */
        fun createRetrofit(
            client: OkHttpClient,
            baseUrl: String
        ): Retrofit {
            val builder = Retrofit.Builder()
            builder.client(client)
            val httpUrl = baseUrl.toHttpUrl()
            val segments = httpUrl.pathSegments
            if ("" != segments[segments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
            }
            builder.baseUrl(httpUrl)
            // Each Retrofit gets its own Gson instance for converting response bodies.
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            return builder.build()
        }

        // One disk cache per folder, shared by every client built over it.
        private val caches = HashMap<File, Cache>()

        /**
         * Builds a new OkHttpClient on each call but reuses the Cache for request_cache. 10L shl
         * 20 is 10,485,760 bytes (10 MiB). The synchronized getOrPut keeps two threads from
         * creating two Cache objects over one folder.
         */
        fun createClient(context: Context): OkHttpClient {
            val dir = File(context.cacheDir, "request_cache")
            val cache = synchronized(caches) { caches.getOrPut(dir) { Cache(dir, 10L shl 20) } }
            // 构建一个 OkHttpClient
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.cache(cache)
            val unit = TimeUnit.MILLISECONDS
            // Connect and read time out after 30 s; writes may take up to 300 s.
            clientBuilder.connectTimeout(30_000L, unit)
            clientBuilder.writeTimeout(300_000L, unit)
            clientBuilder.readTimeout(30_000L, unit)
            val netInterceptor = NetInterceptor()
            netInterceptor.context = context
            // A network interceptor runs only when a request actually reaches the network, not
            // when the response is served from the cache.
            clientBuilder.addNetworkInterceptor(netInterceptor)
            val noNetInterceptor = NoNetInterceptor()
            noNetInterceptor.context = context
            val interceptors = clientBuilder.interceptors()
            // Application interceptors run in the order added, NoNet, then Unzip, then Decrypt, on
            // the request. The response comes back in reverse, so Decrypt handles it before Unzip.
            interceptors.add(noNetInterceptor)
            val unzipInterceptor = UnzipInterceptor()
            // Only the unzip interceptor receives the application context; the other two keep the
            // context passed in.
            unzipInterceptor.context = context.applicationContext
            interceptors.add(unzipInterceptor)
            interceptors.add(DecryptInterceptor())
            return clientBuilder.build()
        }

        /**
         * Maps a download URL to the callbacks waiting on it; an entry exists from enqueue until a
         * failure or a null body removes it.
         */
        val pendingDownloads = HashMap<String, ArrayList<DownloadCallback>>()

        fun downloadResource(
            context: Context,
            downUrl: String,
            outFile: File,
            callback: DownloadCallback
        ) {
            // An empty URL returns at once and no callback is made.
            if (downUrl.isEmpty()) return
            // An existing non-empty file counts as already downloaded, and onSuc runs immediately
            // on the caller's thread.
            if (outFile.exists() && outFile.length() > 0) {
                callback.onSuc()
                return
            }

            // Retrofit needs a base URL even though download is given the full address from
            // ServerUrl.of.
            val retrofit = createRetrofit(createClient(context), "https://resources.example/")
            val services = retrofit.create(NodeService::class.java)
            // Only the first caller for a URL enqueues the transfer; later callers just join the
            // list at the end of this method.
            if (pendingDownloads.containsKey(downUrl).not()) {
                val observers = arrayListOf<DownloadCallback>()
                pendingDownloads[downUrl] = observers
                services.download(ServerUrl.of(downUrl)).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // A non-null body is written on ThreadPoolUtils' executor by
                        // DownloadSaveRunnable, which also receives the waiting list and this
                        // first callback. Retrofit leaves body() null for non-2xx replies; those
                        // drop the entry the same way a failure does.
                        if (response.body() != null) {
                            ThreadPoolUtils.executor.execute(
                                DownloadSaveRunnable(outFile, response, observers, callback)
                            )
                        } else synchronized(pendingDownloads) { pendingDownloads.remove(downUrl) }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        synchronized(pendingDownloads) { pendingDownloads.remove(downUrl) }
                    }

                })
            }
            // Adds this caller to the waiting list, including the first caller. If the entry has
            // already been removed, the safe call does nothing.
            pendingDownloads[downUrl]?.add(callback)
        }

        /**
         * 显示预览界面
         * @param context Context
         * @param imageView ImageView
         * @param downUrlToUnZipFile String
         */
        fun setPreview(
            context: Context,
            imageView: ImageView,
            previewName: String,
            downUrlToUnZipFile: String
        ) {
            // A blank value or the literal "null" clears the image and returns.
            if (downUrlToUnZipFile.isEmpty() || downUrlToUnZipFile == "null") {
                imageView.setImageDrawable(null)
                return
            }
            //将downUrlToUnZipFile格式化
            val externalFilesDir = context.getExternalFilesDir(null)
            val fileRoot =
                File(externalFilesDir, "res")

            // Cuts at the last "?", so any query string is left out of the name.
            val endIndex =
                downUrlToUnZipFile.lastIndexOf("?").let { if (it != -1) it else downUrlToUnZipFile.length }
            // Example: a URL ending in "/theme.zip?v=12345678" gives zipName "theme".
            val zipName =
                downUrlToUnZipFile.substring(downUrlToUnZipFile.lastIndexOf("/") + 1, endIndex)
                    .replace(".zip".toRegex(), "")
            var dirName = zipName
            // Appends up to 7 characters after the "?", so the example gives dirName
            // "themev=12345"; without a query, dirName equals zipName.
            if (endIndex < downUrlToUnZipFile.length) {
                dirName += downUrlToUnZipFile.substring(
                    endIndex + 1,
                    (endIndex + 8).let {
                        if (it > downUrlToUnZipFile.length) downUrlToUnZipFile.length else it
                    })
            }
            val fileDir = File(File(fileRoot, PrefUtils.UNZIP_DIR), dirName)
            // Tries png, .9.png, jpg and jpeg in that order, then svg. If none exist, previewFile
            // ends as the .svg path, and that is the path stored in the view's tag.
            var previewFile = File(fileDir, "$previewName.png")
            if (!previewFile.exists()) {
                previewFile = File(fileDir, previewName + ".9.png")
                if (!previewFile.exists()) {
                    previewFile = File(fileDir, previewName + ".jpg")
                    if (!previewFile.exists()) {
                        previewFile = File(fileDir, previewName + ".jpeg")
                        if (!previewFile.exists()) {
                            previewFile = File(fileDir, "$previewName.svg")
                        }
                    }
                }
            }

            if (previewFile.exists()) {
                // Clears both tags so the view no longer carries a URL or path from an earlier
                // pending preview.
                imageView.setTag(R.id.preview_tag_id, null)
                imageView.setTag(R.id.preview_tag_file_path, null)
                setLocalPreview(context, imageView, previewFile, 0, null)
            } else {
                val fileDirRoot = File(fileRoot, PrefUtils.UNZIP_DIR)
                // Deletes whatever PreviewFileFilter accepts for this zip name under the unzip
                // folder before fetching again.
                fileDirRoot.listFiles(PreviewFileFilter(zipName))?.forEach { PrefUtils.deleteFile(it) }
                imageView.setImageDrawable(null)
                // Tags the view with the URL and the expected file path. Only the first request
                // for a URL starts PreviewDownloadTask; later ones only add their view to the
                // list.
                synchronized(pendingPreviews) {
                    if (pendingPreviews.containsKey(downUrlToUnZipFile)) {
                        val views = pendingPreviews[downUrlToUnZipFile]
                        imageView.setTag(R.id.preview_tag_id, downUrlToUnZipFile)
                        imageView.setTag(R.id.preview_tag_file_path, previewFile.path)
                        views!!.add(WeakReference(imageView))
                    } else {
                        val views = arrayListOf<WeakReference<View>>()
                        imageView.setTag(R.id.preview_tag_id, downUrlToUnZipFile)
                        imageView.setTag(R.id.preview_tag_file_path, previewFile.path)
                        views.add(WeakReference(imageView))
                        pendingPreviews[downUrlToUnZipFile] = views
                        ThreadPoolUtils.executor.execute(
                            PreviewDownloadTask(
                                context,
                                fileDir,
                                downUrlToUnZipFile
                            )
                        )
                    }
                }
            }
        }

        /**
         * 设置本地预览
         * @param context Context
         * @param imageView ImageView
         * @param file File
         */
        fun setLocalPreview(context: Context, imageView: View, file: File, loopCount: Int, error: Drawable?) {
            val g = Glide.with(context).load(file).setErrorDrawable(error)
            val builder = g as RequestBuilder
            // The extra transformation is applied only when loopCount is above 0; setPreview
            // passes 0.
            if (loopCount > 0) {
                builder.apply(request.ImageOptions().applyTransform(MultiTransformation(x0.f_2(), d0_2(loopCount)), true))
            }
            builder.into(object : CustomViewTarget<View, Drawable>(imageView) {
                override fun onResourceReady(resource: Drawable) {
                    // The drawable is posted to the view's queue. An ImageView gets it as its
                    // image; any other view gets it as its background.
                    imageView.post {
                        if (imageView is ImageView) {
                            imageView.setImageDrawable(resource)
                        } else {
                            imageView.background = resource
                        }
                    }
                }

                // A failed load leaves the view unchanged.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

            })
        }
    }

    /**
     * onSuc is also called directly by downloadResource when the target file already exists with
     * content.
     */
    interface DownloadCallback {
        fun onSuc()
    }

}
