/*
 * Lets the user report a driver by plate number, a written reason and up to three optional photos.
 * Picked photos live in two parallel lists: selectionMedia holds the picker's items, and imageList
 * holds their paths padded with empty strings to three grid slots for the adapter. Submitting
 * compresses the photos off the main thread, uploads whichever compressed, then posts the report
 * with the returned strings joined by commas. Separately, whenever the plate keyboard changes
 * state and the plate has at least seven characters, the server is queried and its reply toggles a
 * tips view.
 */
package uyl.cn.black

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.norletec.novice_learning.base.BaseVBActivity
import com.ralrarel.utils.WeChatPresenter
import com.ralrarel.utils.debounceClick
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.Constants
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.exception.ApiException
import com.bririra.network.exception.ServerException
import com.bririra.network.observer.SilentObserver
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp
import top.zibin.luban.Luban
import com.bririra.find.adapter.ImageVideoAdapter
import uyl.cn.black.bean.BlackEvent
import uyl.cn.black.bean.StatusBean
import uyl.cn.black.databinding.ActivityAddDriverBlackBinding
import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper

class AddDriverBlackActivity : BaseVBActivity<ActivityAddDriverBlackBinding>() {
    /**
     * Created in setupImageChoose, which setupView calls, so it is null only before setup.
     */
    private var mAdapter: ImageVideoAdapter? = null
    /**
     * Grid data for the adapter, where an empty string marks a slot that opens the picker; after
     * every change it is padded back to three entries.
     */
    private val imageList = ArrayList<String>()
    /**
     * Kept in the same order as the non-empty entries of imageList, so one position indexes both
     * lists.
     */
    private val selectionMedia = ArrayList<ImageItem>()

    override fun setupView() {
        // The plate keyboard is not bound on Xiaomi devices running API 29/30
        if (!RomUtils.isXiaomi() ||
            (android.os.Build.VERSION.SDK_INT != 29 && android.os.Build.VERSION.SDK_INT != 30)
        ) {
            VehicleKeyboardHelper.bind(binding.edCarNumber)
        }
        setupImageChoose()
        setUpNavigation("举报司机")

        binding.btnSubmit.debounceClick {
            // Fields are checked plate first, then reason, and only the first missing one is
            // reported; photos are not required.
            if (binding.edCarNumber.text.isNullOrBlank()) {
                ToastUtils.showShort("请填写车牌号")
            } else if (binding.etReason.text.isNullOrBlank()) {
                ToastUtils.showShort("请填写举报原因")
            } else {
                uploadImages()
            }
        }

        // Replaced with a no-op in onDestroy so the helper stops reaching this activity's binding
        // after it is gone.
        VehicleKeyboardHelper.vChangeListener = { view, isShowing ->
            if (binding.edCarNumber.text.length>=7){
                checkCarNum()
            }
        }
    }

    override fun onDestroy() {
        VehicleKeyboardHelper.vChangeListener = { _, _ -> }
        super.onDestroy()
    }

    private fun setupImageChoose() {
        // Three empty slots so the grid shows three tappable placeholders before anything is
        // picked.
        imageList.add("")
        imageList.add("")
        imageList.add("")
        binding.imgRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.imgRecycler.addItemDecoration(GridSpacingItemDecoration(3, SizeUtils.dp2px(0f), false))
        mAdapter = ImageVideoAdapter(this, R.layout.b_item_select_image, imageList, true)
        binding.imgRecycler.adapter = mAdapter

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.equals("", imageList[position])) {
                openFallery()
            } else {
                ImagePicker.preview(this, WeChatPresenter(), selectionMedia, position) {}
            }
        }
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_del) {
                // Example: deleting slot 0 of [a, b, ""] leaves [b, ""], and padding restores [b,
                // "", ""].
                selectionMedia.removeAt(position)
                imageList.removeAt(position)
                while (imageList.size < 3) {
                    imageList.add("")
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun openFallery() {
        // setLastImageList passes the current items in, and refreshImage then treats the result as
        // the complete new selection.
        ImagePicker.withMulti(WeChatPresenter())
            .setMaxCount(3)
            .setColumnCount(4)
            .mimeTypes(MimeType.ofImage())
            .filterMimeTypes(MimeType.GIF)
            .setPreview(true)
            .setOriginal(true)
            .setSelectMode(1)
            .setMaxVideoDuration(16000L)
            .setLastImageList(selectionMedia)
            .setShieldList(null)
            .pick(this) {
                refreshImage(it)
            }
    }

    /**
     * Rebuilds both lists from the picker result so their order stays aligned, then pads imageList
     * to three slots.
     */
    private fun refreshImage(imgList: MutableList<ImageItem>) {
        selectionMedia.clear()
        selectionMedia.addAll(imgList)
        imageList.clear()
        for (i in 0 until imgList.size) {
            imageList.add(imgList[i].path)
        }
        while (imageList.size < 3) {
            imageList.add("")
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun uploadImages() {
        showHUD()
        // Snapshot so the background loop does not iterate selectionMedia itself while the user
        // can still edit it.
        val items = ArrayList(selectionMedia)
        lifecycleScope.launch {
            // Compression runs on the IO dispatcher; an item that throws IOException or yields no
            // file is skipped, so files may be shorter than items.
            val files = withContext(Dispatchers.IO) {
                val result = mutableListOf<File>()
                for (item in items) {
                    try {
                        val list = Luban.with(this@AddDriverBlackActivity).load(item.path).get()
                        if (list != null && list.size > 0) {
                            result.add(list[0])
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                result
            }
            // With no photos, or none compressed, the report is sent with an empty image string.
            if (files.size == 0) {
                submitRequest()
                return@launch
            }

            var observable = RxHttp.postForm("driver/uploadFiles")
                .addFiles("file[]", files)
                .asResponseList(String::class.java)
            observable.lifeOnMain(this@AddDriverBlackActivity).subscribe({
                // The returned strings are joined, e.g. ["x", "y"] becomes "x,y".
                submitRequest(it.joinToString(","))
            }, {
                Log.d("1111", it.message ?: "")
                ToastUtils.showShort("图片上传失败")
                // The HUD shown in uploadImages is hidden here on failure; on success it stays up
                // until submitRequest finishes.
                hiddenHUD()
            })
        }
    }

    /**
     * Callers must have called showHUD first, because both outcomes only hide it.
     */
    fun submitRequest(img:String=""){
        var observable = RxHttp.postForm(Constants.BLACK_ADD_Driver)
            .add("car_number",binding.edCarNumber.text)
            .add("report_driver_id", UserUtils.getUserData().id)
            .add("report_image",img)
            .add("report_reason",binding.etReason.text)
            .asResponse(Any::class.java)
        observable.lifeOnMain(this).subscribe(
            object : SilentObserver<Any>() {
                override fun onNext(t: Any) {
                    ToastUtils.showShort("提交成功")
                    hiddenHUD()
                    // Posts a BlackEvent on the default bus after success, then finishes after 700
                    // ms; the delay runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed sooner.
                    EventBus.getDefault().post(BlackEvent())
                    lifecycleScope.launch {
                        delay(700)
                        this@AddDriverBlackActivity.finish()
                    }
                }
                override fun onError(apiException: ApiException) {
                    super.onError(apiException)
                    ToastUtils.showShort(apiException.message)
                    hiddenHUD()
                }
            }
        )
    }

    private fun checkCarNum(){
        var observable = RxHttp.postForm(Constants.BLACK_Car_Exit)
            .add("car_number", binding.edCarNumber.text.toString().uppercase(Locale.ROOT))
            .asResponse(StatusBean::class.java)
        observable.lifeOnMain(this).subscribe({
            // Status 2 shows the tips; any other status hides them with INVISIBLE, which keeps
            // their layout space.
            binding.linTips.visibility = if (it.status==2)View.VISIBLE else View.INVISIBLE
        },{
            // Only a server error with code 101 shows the tips; other errors leave visibility as
            // it was.
            if (it is ServerException && it.errCode == 101) {
                binding.linTips.visibility = View.VISIBLE
            }
        })
    }
}
