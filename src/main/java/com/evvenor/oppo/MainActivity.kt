/*
 * Runs the game in a full-screen WebView, starting from a resource address or from the saved
 * state. A base prefix is derived from that address. Once page script enables local resources
 * through the bridge, requests under the prefix are answered from assets, and the network is used
 * when an asset cannot be opened. Every navigation is recorded in url, and Back walks the WebView
 * history before it offers the exit dialog.
 */
package com.evvenor.oppo

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.support.ExitDialog
import app.support.appContext
import com.flipbottle.nearme.gamecenter.R
import com.evvenor.oppo.databinding.ActivityMainBinding
import kotlin.system.exitProcess

@SuppressLint("SetJavaScriptEnabled")
class MainActivity : BaseActivity<ActivityMainBinding>() {
  private val TAG: String = "********"

  //游戏地址
  private var url: String = appContext.getString(R.string.game_url)

  //网页地址前缀
  private var baseUrl = ""

  //是否使用本地资源
  private var localResEnabled = false


  /**
   * Registered as the JavaScript object "android" below, so page script calls
   * android.useLocalRes(true) to switch interception on.
   */
  inner class JsBridge {
    @JavascriptInterface
    fun useLocalRes(useLocalRes: Boolean) {
      Log.i(getTag(), "useLocalRes: $useLocalRes")
      localResEnabled = useLocalRes
    }
  }

  /**
   * Cancel re-runs initStatusBar to restore the hidden-bar full-screen mode. Confirm finishes the
   * activity and then ends the whole process.
   */
  private fun showExitDialog(){
    ExitDialog(this, object : ExitDialog.ExitListener {
      override fun onConfirm() {
        finish()
        exitProcess(0)
      }

      override fun cancel() {
        initStatusBar()
      }
    }).show()
  }

  @SuppressLint("SdCardPath")
  override fun initView(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      // The non-null assertion relies on onSaveInstanceState always writing this key.
      url = savedInstanceState.getString("url")!!
      Log.e(TAG, "initView: $url")
    }
    val index = url.indexOf("oppoGame/") + 9
    baseUrl = url.substring(0, index) + "game/"
    binding.run {
      srlWebView.apply {
        // Swipe-to-refresh is disabled, but the spinner shows from the start until onPageFinished
        // clears it.
        isEnabled=false
        isRefreshing = true
        setOnRefreshListener {
          reloadWebView(this@run)
        }
      }
      webView.run {
        isHorizontalScrollBarEnabled = false               // 隐藏水平滚动条
        isVerticalScrollBarEnabled = false               // 隐藏垂直滚动条
        with(settings) {
          javaScriptEnabled = true                    // 设置是否启用了js，默认为false。
          domStorageEnabled = true                    // 设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API.
          javaScriptCanOpenWindowsAutomatically = true//不是通过onCreateWindow自动打开的窗口，是否可以用Javascript的window.open方法打开窗口
          loadWithOverviewMode = true                // 是否使用概览模式加载页面。
          blockNetworkImage = false                  // 不阻止网络图片加载。
          allowFileAccess = true                      // 启用或禁用WebView访问文件数据。
          databaseEnabled = true
          setAppCacheEnabled(true) //开启 Application Caches 功能
          setJavaScriptEnabled(true)
          setAllowFileAccessFromFileURLs(false)//设置在任意的上下文中是否可以允许使用file协议的URLs访问其他的file协议的URLs
          //设置在file协议的上下文访问其他任意来源是否可以被允许
          setAllowUniversalAccessFromFileURLs(false)
          //设置混合模式(https中是否可以加载http资源)
          mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 允许 webview 对网络图片和链接的请求
          databasePath = "/data/data/" + packageName + "/databases/"
        }

        webViewClient = object : WebViewClient() {
          override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            srlWebView.isRefreshing = false

          }

          override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            if (localResEnabled && request != null) {
              val url = request.url.toString()
              if (url.contains(baseUrl)) {
                val response = loadLocalResource(url)
                if (response != null) {
                  return response
                }
              }
            }
            return super.shouldInterceptRequest(view, request)
          }

          override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.i(this@MainActivity.getTag(), "url: $url")
            this@MainActivity.url = url!!                          //记录最后的 url
            return super.shouldOverrideUrlLoading(view, url)     //新页面在 WebView 中打开
          }

        }
        /*
		 * WebChromeClient主要处理解析，渲染网页等浏览器做的事情
		 */
        webChromeClient = object : WebChromeClient() {

          override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (consoleMessage !== null) {
              Log.i(this@MainActivity.getTag(), "console level: ${consoleMessage.messageLevel()}，message: ${consoleMessage.message()}")
            }
            return super.onConsoleMessage(consoleMessage)
          }
        }
        addJavascriptInterface(JsBridge(), "android")
      }
      // The page is loaded only after the clients and the bridge are installed, so the very first
      // page already gets interception, logging and the bridge.
      webView.loadUrl(url)
    }
  }

  /** 从 assets 读取本地资源  */
  fun loadLocalResource(url: String): WebResourceResponse? {
    try {
      val assetPath = url.replace(baseUrl, "")
      val inputStream = assets.open(assetPath)
      return WebResourceResponse(
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)),
        "UTF-8",
        inputStream
      )
    } catch (e: Exception) {
      Log.e(TAG, "Exception:$e")
      e.printStackTrace()
    }
    return null
  }

  /**
   * Back is always consumed. It steps back through the WebView history, and only on the first page
   * does it open the exit dialog. Other keys get the default handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      if (binding.webView.canGoBack()) {
        binding.webView.goBack()
        return true
      } else {
        showExitDialog()
        return true
      }
    }
    return super.onKeyDown(keyCode, event)
  }

  /**
   * Stores the current address under the key that initView reads back after the activity is
   * recreated.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("url", url)
    Log.i(TAG, "onSaveInstanceState: $url")
  }

  private fun reloadWebView(binding: ActivityMainBinding) {
    binding.webView.reload()
  }



  fun getTag(): String {
    return TAG
  }
  override fun onDestroy() {
    super.onDestroy()
  }
}
