/*
 * Splash screen that decides where the app goes at launch. It runs a five-second skip countdown,
 * loads an optional advertisement, starts the location service when permissions allow, and
 * silently prefetches driver info. When the countdown ends, the skip label is tapped, or the
 * activity resumes again, toMainActivity stops the timer and calls getDriverinfo(false). That call
 * either reuses the prefetched user or fetches it again, then lets the driver's status pick
 * MainActivity or login. The countdown and the preLoadedUserinfo flag are the state these paths
 * share.
 */
package uyl.cn.kyddrive.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradaria.hjcdriver.bean.ADResultBean
import com.ralrarel.base.BaseActivity
import uyl.cn.kyddrive.jingang.bean.ResponseBean
import com.ralrarel.utils.MyZoomMedialoader
import com.lzy.okgo.model.Response
import com.previewlibrary.ZoomMediaLoader
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.bean.UserInfoBean
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.Utils.Logger
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.network.observer.SilentObserver

import rxhttp.wrapper.param.RxHttp

import uyl.cn.kyddrive.App
import uyl.cn.kyddrive.R
import uyl.cn.kyddrive.jingang.activity.LoginActivity
import uyl.cn.kyddrive.jingang.activity.MainActivity
import uyl.cn.kyddrive.jingang.callbck.JsonCallback
import uyl.cn.kyddrive.service.GetLocationService

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity() {
    /**
     * Null once cancelled; toMainActivity, onDestroy and a successful ad click all clear it.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId() = R.layout.activity_splash

    /**
     * Set only when the silent prefetch succeeds; it lets getDriverinfo(false) navigate without a
     * second request.
     */
    var preLoadedUserinfo = false
    override fun initView() {
        // When other activities sit below this one in the task, it finishes at once without
        // starting the timer, the ad or any request.
        if (!isTaskRoot) {
            finish()
            return
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        time(5)
        findViewById<TextView>(R.id.tvSplash).setOnClickListener { toMainActivity() }

        // The location service starts only when all four permissions are already granted; no
        // permission request is made here.
        if (PermissionUtils.isGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            App.getInstance().startAndBindService(
                GetLocationService::class.java
            )
        }
        getad()
        ZoomMediaLoader.getInstance().init(MyZoomMedialoader())
    }

    override fun initData() {
        // Starts the silent prefetch so the user data may be ready by the time the countdown ends.
        getDriverinfo(true)
    }

    private fun toMainActivity() {
        // Cancelling the timer and disabling the skip label keep a tap and the countdown's
        // onFinish from both navigating. The label is re-enabled after a non-silent request
        // finishes or fails.
        countDownTimer?.cancel()
        countDownTimer = null
        findViewById<TextView>(R.id.tvSplash).isClickable = false
        if (isFinishing) {
            return
        }
        if (UserUtils.isLogin()) {
            getDriverinfo(false)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    fun time(l: Long) {
        // Total time is 1000*l ms with one tick per second. For l=5 the timer runs 5000 ms, and a
        // tick with 3400 ms left shows "3 跳过" because of integer division.
        countDownTimer = object : CountDownTimer(1000 * l, 1000) {
            override fun onTick(p0: Long) {
                val time = p0 / 1000
                findViewById<TextView>(R.id.tvSplash).text = "$time 跳过"
            }

            override fun onFinish() {
                toMainActivity()
            }

        }
        countDownTimer?.start()
    }

    /**
     * Cancelling here keeps onFinish from calling toMainActivity after the activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    var isFirst = true
    override fun onResume() {
        super.onResume()
        Logger.i("SplashActivity", "onResume --Time")
        // isFirst flips on each resume, so navigation happens on every second resume. The first
        // resume only sets it false; the next one calls toMainActivity and sets it back to true.
        // This is what moves on after returning from an opened ad link, because the click
        // cancelled the countdown.
        if (!isFirst) {
            toMainActivity()
        }
        isFirst = !isFirst
    }

    /**
     * 获取用户信息
     */
    fun getDriverinfo(silent: Boolean) {
        // Silent mode is the prefetch. Without a login it signs out and opens login; otherwise it
        // only stores the user and never navigates on success.
        if (silent) {
            if (isFinishing) {
                return
            }
            if (!UserUtils.isLogin()) {
                App.getInstance().signOut()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
                return
            }
            // Retried up to twice. Success writes UserUtils and preLoadedUserinfo only, with no UI
            // change.
            RxHttp.postForm("/driver/getDriverInfo")
                .asResponse(UserInfoBean::class.java)
                .retry(2)
                .lifeOnMain(this)
                .subscribe(object : SilentObserver<UserInfoBean>() {
                    override fun onNext(bean: UserInfoBean) {
                        UserUtils.setUser(bean)
                        preLoadedUserinfo = true
                    }

                    override fun onError(apiException: ApiException) {
                        super.onError(apiException)
                        if (isFinishing) {
                            return
                        }
                        // Only a message containing 司机不存在 or code -1 forces sign-out and login;
                        // every other error is ignored in silent mode.
                        if (apiException.message?.contains("司机不存在") == true
                            || apiException.code == -1
                        ) {
                            App.getInstance().signOut()
                            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                            finish()
                        }
                    }
                })
            return
        }
        // A prefetched user lets this path decide from cached data without a request.
        if (preLoadedUserinfo && !silent) {
            if (isFinishing) {
                return
            }

            if (!UserUtils.isLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
                return
            }
            // Status 3 sends the driver to login and signs out; any other status opens
            // MainActivity and calls startEMClient.
            if (UserUtils.getUserData().status != 3) {
                goToActivity(MainActivity::class.java)
                App.getInstance().startEMClient(null)
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                App.getInstance().signOut()
            }
            findViewById<TextView>(R.id.tvSplash).isClickable = true
            finish()
            return
        }
        if (isFinishing) {
            return
        }
        if (!UserUtils.isLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        // No prefetched user yet, so fetch again with up to three retries through DialogObserver,
        // then make the same status decision.
        RxHttp.postForm("/driver/getDriverInfo")
            .asResponse(UserInfoBean::class.java)
            .retry(3)
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<UserInfoBean>(this) {
                override fun onNext(bean: UserInfoBean) {
                    UserUtils.setUser(bean)
                    if (isFinishing) {
                        return
                    }
                    if (bean.status != 3) {
                        goToActivity(MainActivity::class.java)
                        App.getInstance().startEMClient(null)
                    } else {
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                        App.getInstance().signOut()
                    }
                    findViewById<TextView>(R.id.tvSplash).isClickable = true
                    finish()
                }

                override fun onError(apiException: ApiException) {
                    super.onError(apiException)
                    if (isFinishing) {
                        return
                    }
                    // The skip label is re-enabled so the user can try again by tapping. Errors
                    // other than the sign-out cases only show a toast and keep the splash open.
                    findViewById<TextView>(R.id.tvSplash).isClickable = true
                    if (apiException.message?.contains("司机不存在") == true
                        || apiException.code == -1
                    ) {
                        App.getInstance().signOut()
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                        finish()
                        return
                    }
                    ToastUtils.showShort(apiException.message)
                }
            })
    }

    private fun getad() {
        // When getAid() is empty no ad request is made and the default splash layout stays.
        if (TextUtils.isEmpty(getAid())) {
            return
        }
        val builder: HashMap<String, String> = HashMap<String, String>()
        builder["type"] = "1"
        builder["send_type"] = "1"
        builder["aid"] = getAid()
        postData(
            "/site/getAds",
            builder,
            object : JsonCallback<ResponseBean<ADResultBean>>(this@SplashActivity) {
                override fun onSuccess(response: Response<ResponseBean<ADResultBean>>) {
                    val picture = response.body()?.data?.picture
                    // An empty or missing picture keeps the no-ad layout. Otherwise the image
                    // replaces it, with the start page drawable as placeholder.
                    if (!picture.isNullOrEmpty()) {
                        findViewById<RelativeLayout>(R.id.ad_no_layout).visibility = View.GONE
                        findViewById<ImageView>(R.id.ad_image).visibility = View.VISIBLE
                        Glide.with(applicationContext)
                            .load(response.body().data.picture)
                            .apply(RequestOptions().placeholder(R.drawable.start_page))
                            .into(findViewById<ImageView>(R.id.ad_image))
                        findViewById<ImageView>(R.id.ad_image).setOnClickListener(View.OnClickListener {
                            if (!TextUtils.isEmpty(response.body().data.url)) {
                                // Opening the link cancels the countdown and disposes
                                // mCompositeDisposable, so the next alternating onResume drives
                                // navigation. If no app can handle the URL, the cancel lines are
                                // skipped, only a log line is written, and the countdown keeps
                                // running.
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(response.body().data.url)
                                        )
                                    )
                                    countDownTimer?.cancel()
                                    countDownTimer = null
                                    mCompositeDisposable?.dispose()
                                } catch (e: ActivityNotFoundException) {
                                    Logger.i("SplashActivity", "no activity for ad url")
                                }
                            }
                        })
                    }
                }
            })
    }
}
