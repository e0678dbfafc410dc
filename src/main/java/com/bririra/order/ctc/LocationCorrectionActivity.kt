/*
 * A location correction screen where the user types a description, picks one of three radio
 * options and attaches up to nine images in a three-column grid. imageArray feeds the adapter.
 * Picked paths come first, followed by one "" entry that draws as the add tile. imageList holds
 * the matching LocalMedia objects, index for index, and is handed back to the picker as its
 * preselection. Submitting checks the text, uploads any images as multipart files and then calls
 * submitRequest.
 */
package com.bririra.order.ctc

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.ralrarel.base.BaseActivity
import com.ralrarel.utils.GlideEngine
import com.ralrarel.utils.ToastUtils
import com.ralrarel.view.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.rxjava.rxlife.lifeOnMain
import com.bririra.network.Utils.Logger
import com.bririra.network.observer.BaseObserver
import com.bririra.order.R
import com.bririra.order.utils.LCGridLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import rxhttp.wrapper.param.RxHttp

class LocationCorrectionActivity : BaseActivity() {
    private var radioGroup: RadioGroup? = null
    var mAdapter: ImageAdapter? = null
    private val imageList = ArrayList<LocalMedia>()
    /**
     * The request code that onActivityResult checks to recognise the picker's result.
     */
    var SELECT_IMAGE = 9988
    var imageArray = ArrayList<String>()
    var mRecycler: RecyclerView? = null
    var mEtContent: EditText? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_location_correction
    }

    override fun initView() {
        setIvBack()
        setTvTitle("定位纠错")
        findViewById<Button>(R.id.btnSend).setOnClickListener { view -> submitClick() }
        // Seeds the grid with a single add tile before any image is picked.
        imageArray!!.add("")
        mRecycler = findViewById(R.id.recycler)
        mEtContent = findViewById(R.id.etContent)
        radioGroup = findViewById(R.id.radio_container)
        // Each branch only writes a debug log. The checked id is not stored anywhere in this
        // class.
        radioGroup?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_start) {
                Log.d("111","2222")
            } else if (checkedId == R.id.radio_end) {
                Log.d("111","2222eee")
            } else if (checkedId == R.id.radio_all) {
                Log.d("111","2222aaaa")
            }
        })
        mRecycler?.layoutManager = LCGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // Sets 15dp gaps between the three columns, with no spacing on the outer edges
        // (includeEdge false).
        mRecycler?.addItemDecoration(GridSpacingItemDecoration(3, SizeUtils.dp2px(15f), false))
        mAdapter = ImageAdapter()
        mRecycler?.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_del) {
                // The add tile has no delete action. A real image is removed at the same index
                // from both lists so they stay aligned, and the add tile comes back if it was
                // missing. For example, deleting index 2 from nine images leaves eight paths plus
                // "".
                if (imageArray[position].isNotEmpty()) {
                    imageArray!!.removeAt(position)
                    imageList.removeAt(position)
                    if (!imageArray.contains("")) {
                        imageArray!!.add("")
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })
        mAdapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (TextUtils.equals("", imageArray[position])) {
                // The picker opens with the current imageList preselected, so its result is the
                // full new selection rather than an addition to it. It allows the camera and
                // compression and caps the selection at 9.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(imageList)
                    .isCamera(true)
                    .isCompress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(9)
                    .forResult(SELECT_IMAGE)
            }
        })
        // The adapter is given imageArray here, and later code changes this same list in place and
        // then calls notifyDataSetChanged.
        mAdapter?.setNewData(imageArray)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            // Both lists are rebuilt from scratch because the picker returns the whole selection.
            imageList!!.clear()
            imageArray!!.clear()

            // 图片选择结果回调
            if (PictureSelector.obtainMultipleResult(data).size > 0) {
                imageList!!.addAll(PictureSelector.obtainMultipleResult(data))
                for (i in imageList!!.indices) {
                    val media = imageList!![i]
                    // The compressed file is preferred, with realPath as the fallback when no
                    // compressPath was produced.
                    val path = if (TextUtils.isEmpty(media.compressPath)) {
                        media.realPath
                    } else {
                        media.compressPath
                    }
                    imageArray!!.add(path)
                }
                // The add tile is appended only below nine images. For example, three picks give
                // four tiles, while nine picks give nine tiles and no add tile.
                if (imageArray!!.size < 9) {
                    imageArray!!.add("")
                }
                mAdapter!!.notifyDataSetChanged()
            } else {
                // An empty result leaves only the add tile.
                imageArray!!.add("")
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun submitClick() {
        // Upload starts only after non-empty text has been entered.
        if (TextUtils.isEmpty(mEtContent!!.text.toString())) {
            ToastUtils.showToast("请输入反馈纠错内容")
            return
        }

        //先上传图片
        uploadFiles()
    }

    private fun uploadFiles() {
        val list = ArrayList<File>()
        for (i in imageArray!!.indices) {
            // Skips the "" add-tile entry so that only real paths become files.
            if (!TextUtils.isEmpty(imageArray!![i])) {
                val file = File(imageArray!![i])
                list.add(file)
            }
        }
        // With no images the upload step is skipped. Otherwise the files are sent under "file[]",
        // and submitRequest runs only after the upload succeeds, without reading the returned
        // list.
        if (list.isEmpty()) {
            submitRequest()
        } else {
            RxHttp.postForm("driver/uploadFiles")
                .addFiles("file[]", list)
                .asResponseList(String::class.java)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    // The dialog is dismissed on both success and error, so a failed upload does
                    // not leave it open.
                    LoadingDialog.getInstance(this).showDialog()
                }
                .doOnNext{
                    LoadingDialog.dismissDialog()
                }.doOnError{
                    LoadingDialog.dismissDialog()
                }
                .lifeOnMain(this)
                .subscribe(object : BaseObserver<List<String>>() {
                    override fun onNext(sb: List<String>) {
                        submitRequest()
                    }
                })
        }
    }

    private fun submitRequest() {
    }

    /**
     * An empty item draws the add icon with the delete button hidden. A path is loaded through
     * Glide with a center crop and a placeholder, and the delete button is shown.
     */
    class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lc_select_mage) {
        override fun convert(holder: BaseViewHolder, item: String?) {
            // Registering iv_del is what routes its taps to the activity's
            // OnItemChildClickListener.
            holder.addOnClickListener(R.id.iv_del)
            // Visibility is reset to hidden on every bind so that a recycled holder does not keep
            // the delete button from a previous image tile.
            holder.getView<View>(R.id.iv_del).visibility = View.GONE
            val imgview = holder.getView<ImageView>(R.id.fiv)
            imgview.scaleType = ImageView.ScaleType.FIT_CENTER
            if (TextUtils.isEmpty(item)) {
                holder.getView<ImageView>(R.id.fiv).setImageResource(R.drawable.lc_ic_add)
            } else {
                holder.getView<View>(R.id.iv_del).visibility = View.VISIBLE
                Logger.i("ImageAdapter", item)
                Glide.with(mContext).load(item)
                    .apply(bitmapTransform(CenterCrop()))
                    .apply(RequestOptions().placeholder(R.mipmap.ic_defalut_aut))
                    .into(holder.getView<ImageView>(R.id.fiv))
            }
        }

    }
}
