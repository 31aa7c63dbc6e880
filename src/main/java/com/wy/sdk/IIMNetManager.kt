/*
 * Owns the socket connection, the HTTP client setup and the system network watcher, as one shared
 * instance. Creating the instance sets up OkHttpUtils with a logging client and registers a
 * ConnectivityManager callback. That callback forwards network gain and loss to IIMBaseManager's
 * net listener and refreshes the public ip field. Sending, acknowledgements, sequence queries,
 * heartbeats and state reads are passed straight to the IIMSocketManagerImpl built here. The
 * constructor reads the context through IIMManager, so IIMManager.init must have run before this
 * instance is first touched.
 */
package com.wy.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationSeq
import com.wy.sdk.http.IIMSocketManagerImpl
import com.wy.sdk.http.IIMSocketProtocol
import com.wy.sdk.http.TIMIMState
import com.wy.sdk.http.okhttp.OkHttpUtils
import com.wy.sdk.http.okhttp.log.LoggerInterceptor
import com.wy.sdk.message.IIMMessage

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import okhttp3.OkHttpClient

class IIMNetManager private constructor(){
    private val TAG = IIMNetManager::class.java.simpleName

    /**
     * One socket manager is built per instance, and since there is only one instance, every
     * connection call shares it.
     */
    private val socketManager = IIMSocketManagerImpl.Builder().build()

    /**
     * Holds the public IP from the last GetNetIp call. It is empty until a network becomes
     * available and the lookup finishes, and a failed lookup sets it back to empty.
     */
    var ip: String = ""

    /**
     * This runs on the first access to instance. initNetCallBack uses the stored context with !!,
     * so a missing context throws here.
     */
    init {
        initOkHttp()
        initNetCallBack()
    }

    companion object {
        val instance = TIMNetManagerHolder.holder
    }

    private object TIMNetManagerHolder {
        val holder = IIMNetManager()
    }

    fun startConnect(callBack: IIMValueCallBack<Any>?) {
        // The listener is set before startConnect so that an early CONNECTED state is not missed.
        // Each call replaces the previous listener, and only CONNECTED is reported, through
        // onSuccess.
        socketManager.setStateListener( object : IIMSocketManagerImpl.TIMSocketStateListener {
            override fun updateState(state: TIMIMState.TIMConnectState) {
                if(state == TIMIMState.TIMConnectState.CONNECTED && callBack != null){
                    callBack.onSuccess(state)
                }
            }
        })
        socketManager.startConnect()
        // With no network, DISCONNECTED is also reported through onSuccess straight away. The
        // callback can therefore fire twice, for example DISCONNECTED now and CONNECTED later.
        if (!isNetConnected() &&  callBack != null){
            callBack.onSuccess(TIMIMState.TIMConnectState.DISCONNECTED)
        }
    }

    fun stopConnect(isManual: Boolean){
        socketManager.stopConnect(isManual)
    }

    fun startPingPong(){
        socketManager.startPingPong()
    }

    fun recvPingPong(){
        socketManager.recvPingPong()
    }

    fun send(message: IIMMessage):Boolean{
        // testSend is called before every send, and only send's result is returned.
        socketManager.testSend()
        return socketManager.send(message)
    }

    fun sendACK(msgProtocol: IIMSocketProtocol):Boolean{
        return socketManager.sendACK(msgProtocol)
    }

    @Throws(ProtocolException::class)
    fun getSeq(conversationId:String,sender:String,receive:String,cb: IIMValueCallBack<List<IIMConversationSeq>>): Boolean{
        return socketManager.getSeq(conversationId, sender,receive,cb)
    }

    fun getSockState(): TIMIMState.TIMConnectState{
        return socketManager.getCurrentState()
    }

    private fun initOkHttp(){
        //log配置
        val loggingInterceptor = LoggerInterceptor("TAG")
        // 10000 ms gives a 10 second connect timeout and a 10 second read timeout for requests
        // made through OkHttpUtils.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(10000L, TimeUnit.MILLISECONDS) //10
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .build()
        OkHttpUtils.initClient(okHttpClient)
    }

    private fun initNetCallBack(){
        val service = IIMManager.instance.getContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netListener = object : ConnectivityManager.NetworkCallback(){
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                IIMLog.i(TAG,"onAvailable: $network")

                // This goes to the listener set through IIMManager.setTIMNetListener, if there is
                // one. After that, the public IP is looked up on this callback's own thread, which
                // waits for the HTTP reply.
                IIMBaseManager.instance.getNetListener()?.onAvailable()

                ip = GetNetIp()

            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                IIMLog.i(TAG,"onLosing: $network")

            }

            /**
             * 网络断开回调
             */
            override fun onLost(network: Network) {
                super.onLost(network)
                IIMLog.i(TAG,"onLost: $network")

                // Only onAvailable and onLost reach the SDK's listener, and the other overrides
                // just log.
                IIMBaseManager.instance.getNetListener()?.onLost(network)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                IIMLog.i(TAG,"onUnavailable: ")

            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                IIMLog.i(TAG,"onCapabilitiesChanged: $network")

            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties)
                IIMLog.i(TAG,"onLinkPropertiesChanged: $network")

            }
        }
        // From API 24 only the system's default network is watched. Earlier versions use a request
        // built with the builder's defaults, which can match several networks, so onAvailable and
        // onLost may fire once per network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            service.registerDefaultNetworkCallback(netListener)
        } else {
            service.registerNetworkCallback(NetworkRequest.Builder().build(), netListener)
        }
    }

    /**
     * This makes the same check as IIMManager.isNetConnected. It returns false when there is no
     * active network and throws if no context is stored.
     */
    fun isNetConnected(): Boolean {
        val connectivityManager =
            IIMManager.instance.getContext()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        return netInfo != null && netInfo.isAvailable
    }


    // 查询当前网络的公网 IP
     fun GetNetIp(): String {
        // Fetches a fixed HTTP address on the calling thread and returns the "cip" field of the
        // first {...} object in the reply. It returns "" on a non-200 status, an I/O error,
        // missing braces or bad JSON. For a body like x = {"cip":"a","k":1}; the slice is
        // {"cip":"a","k":1} and the result is "a".
        var infoUrl = ""
        //获取ip和所在地区的网址
        infoUrl = "http://pv.sohu.com/cityjson?ie=utf-8"
        var inputStream: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        var strTel = ""
        try {
            val url: URL? = URL(infoUrl)
            urlConnection = url!!.openConnection() as HttpURLConnection
            if(urlConnection.responseCode == HttpURLConnection.HTTP_OK){
                inputStream = urlConnection!!.inputStream
                val inputStreamReader = InputStreamReader(inputStream,"utf-8")
                val reader = BufferedReader(inputStreamReader)
                val strBuilder = StringBuilder()
                var line = strTel
                // strTel holds each line while reading and becomes "" once readLine returns null.
                // That is why every failure path below ends by returning an empty string.
                while (reader.readLine().also { strTel = it ?: "" } != null) {
                    // Each line read is appended to the buffer followed by one line break.
                    line = """
                    $strTel
                    
                    """.trimIndent()
                    strBuilder.append(line)
                }
                // The slice runs from the first "{" to the first "}" inclusive. If a brace is
                // missing, substring or the JSON parser throws, and the exception is caught below.
                inputStream!!.close()
                //获取整个数据包
                val str = strBuilder.substring(strBuilder.indexOf("{"),strBuilder.indexOf("}")+1)
                //解析数据
                try {
                    val jsonObject  = JSONObject(str)
                    // optString returns "" when "cip" is absent, so a reply without that key also
                    // gives an empty result.
                    strTel = jsonObject.optString("cip")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } finally {
            // This runs on every path, closing the stream again if it was opened and then
            // releasing the connection.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            urlConnection?.disconnect()
        }
        return strTel
    }
}
