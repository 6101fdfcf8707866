/*
 * Lets the user position a picked image under a crop overlay by dragging and pinch-zooming, then
 * crops the overlay's rectangle from a window snapshot and uploads it. After layout, initClipView
 * decodes the bitmap from the intent's Uri and adds the ClipView overlay. Once the overlay first
 * draws, the image is fitted and centred through matrix. onTouch then rebuilds matrix on each
 * gesture, starting from savedMatrix. The confirm button needs clipview to exist, snapshots the
 * crop with getBitmap, saves it through ImageUtil, and passes the path to upload, which chains two
 * POST requests before finishing the activity.
 */
package com.prirara.activity.main;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.prirara.base.BaseLActivity;
import com.prirara.config.ProtocolConfig;
import com.prirara.net.ApiException;
import com.prirara.net.ResponseResult;
import com.prirara.ui.ClipView;
import com.prirara.ui.TopBarView;
import com.prirara.util.ImageUtil;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

/**
 * 自定义图片裁剪
 */
public class ClipPictureActivity extends BaseLActivity implements View.OnTouchListener {

    private final int MSG_UPLOAD_SUCCESS = 0, MSG_ERROR = 1;
    @BindView(com.elvito.caiyoudz.R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.srcImg)
    ImageView srcPic;

    private ClipView clipview;  //裁剪蒙版
    private Bitmap bitmap;  //源文件
    private Uri uri;    //源文件图片路径
    /**
     * Current image transform shown by srcPic; first set in onDrawCompelete and reapplied on every
     * touch event.
     */
    private Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when a drag or zoom begins; each move rebuilds matrix from this copy,
     * so offsets are measured from the gesture start rather than added up move by move.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Only DRAG and ZOOM let ACTION_MOVE change the matrix; NONE ignores moves until the next
     * ACTION_DOWN.
     */
    private int mode = NONE;    //当前的事件种类，初始化默认为NONE
    private static final int NONE = 0;  //当前模式
    private static final int DRAG = 1;  //拖动模式
    private static final int ZOOM = 2;  //缩放模式

    private PointF start = new PointF();
    /**
     * Midpoint of the first two pointers when zoom starts; the pivot for scaling.
     */
    private PointF mid = new PointF();
    /**
     * Finger distance when zoom starts; the divisor of the zoom ratio.
     */
    private float oldDist = 1f;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clip_picture;
    }

    @Override
    protected void initParams() {
        uri = getIntent().getData();
    }

    @Override
    protected void initView() {
        topBarView.setTitleContent("设置头像");
        topBarView.setLeftAndRightVisibility(true, true);
        topBarView.setRightContent(R.string.sure);
    }

    @Override
    protected void bindEvent() {
        // clipview stays null until the first layout has run initClipView successfully, so an
        // early tap only reports failure.
        topBarView.setRightClick(v->{
            if (clipview == null) {
                showShortToast("图片保存失败!");
                return;
            }
            // An empty path from ImageUtil.saveImage counts as a save failure, so upload only runs
            // with a non-empty path.
            String filePath = ImageUtil.saveImage(this, getBitmap(), null);
            if (StringUtil.isNotEmpty(filePath)) {
                upload(filePath);
            } else {
                showShortToast("图片保存失败!");
            }
        });
        srcPic.setOnTouchListener(this);
        // srcPic's top offset is known only after layout, so the overlay is built from a one-shot
        // global layout listener.
        srcPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the overlay is added once, even though layout passes repeat.
                srcPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //以imageView的顶部位置作为裁剪区域的顶部偏移
                int imageHeight = srcPic.getTop();
                initClipView(imageHeight);
            }
        });
    }

    /**
     * 初始化截图区域，并将源图按裁剪框比例缩放
     */
    private void initClipView(int topMargin) {
        // Any exception from decoding or building the overlay is only printed; if decoding throws,
        // clipview stays null and the confirm button keeps reporting failure.
        try {
            int sourceWidth = 1920, sourceHeight = 1080;
            bitmap = ImageUtil.decodeBitmapFromUri(uri, this, sourceWidth, sourceHeight);
            clipview = new ClipView(ClipPictureActivity.this);
            clipview.setCustomTopBarHeight(topMargin);
            clipview.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {

                @Override
                public void onDrawCompelete() {
                    // Unregistered on the first draw because postScale and postTranslate add to
                    // matrix; running again would compound the fit.
                    clipview.removeOnDrawCompleteListener();
                    //获取裁剪框的宽高及中心点
                    int clipHeight = clipview.getClipHeight();
                    int clipWidth = clipview.getClipWidth();
                    int clipLeft = clipview.getClipLeftMargin() + clipWidth / 2;
                    int clipTop = clipview.getClipTopMargin() + clipHeight / 2;

                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    // Width is fitted normally, height for landscape images. Example: a 600x600
                    // clip and a 1200x800 image give 600/800 = 0.75, so the image becomes 900x600
                    // and its height fills the clip. An 800x1200 image gives 600/800 = 0.75
                    // through its width, so it becomes 600x900.
                    float scale = (clipWidth) * 1f / imgWidth;
                    //根据图片的宽高按比例缩放图片
                    if (imgWidth > imgHeight) {
                        scale = (clipHeight) * 1f / imgHeight;
                    }
                    // Half the scaled size; subtracting it from the clip centre puts the image
                    // centre there. dy also adds the overlay's custom top bar height, set from
                    // srcPic's top, which moves the image up by that offset.
                    float dx = (imgWidth * scale) / 2;
                    float dy = ((imgHeight * scale) / 2) + clipview.getCustomTopBarHeight();
                    // Without the MATRIX scale type the ImageView ignores setImageMatrix.
                    srcPic.setScaleType(ImageView.ScaleType.MATRIX);    //设置缩放的方式
                    matrix.postScale(scale, scale); //按图片的比例来缩放

                    matrix.postTranslate(clipLeft - dx, clipTop - dy);  //初始化图片的中点与clipview的中点重合

                    srcPic.setImageMatrix(matrix);

                    srcPic.setImageBitmap(bitmap);
                }
            });
            addContentView(clipview, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        //处理拖动和缩放
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; moves of the remaining finger are ignored until
            // a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Pointers closer than 10 px do not start a pinch, which also keeps oldDist away
                // from zero as a divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY()
                            - start.y);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    // Same 10 px floor on the current spacing. Example: fingers that start 100 px
                    // apart and are now 150 px apart give scale 1.5 about mid.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
        }
        view.setImageMatrix(matrix);
        // Returning true consumes ACTION_DOWN, which Android requires before it keeps delivering
        // the rest of the gesture to this listener.
        return true;
    }

    // 触碰两点间距离
    private float spacing(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it must only run while two pointers are down, as in
        // ACTION_POINTER_DOWN and ZOOM moves.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 取手势中心点
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Crops what is drawn in the window rather than the source bitmap, so the result reflects the
     * current drag and zoom.
     */
    private Bitmap getBitmap() {
        //获取屏幕
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap screenshot = view.getDrawingCache();
        int dx = clipview.getClipLeftMargin();

        //截取裁剪框区域
        Bitmap bitmap = Bitmap.createBitmap(screenshot, dx, clipview.getClipTopMargin() + 0, clipview.getClipWidth(), clipview.getClipHeight());
        bitmap = ImageUtil.getScaleBitmap(bitmap, 400, 400);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * The multipart upload runs first, then a second POST built from its desc; only the second
     * response decides success.
     */
    private void upload(String filePath) {
        showLoading("图片上传中...");
        File file = new File(filePath);
        // The file part uses the file's own name as its field name, and both requests send the app
        // token in a Cookie header.
        OkGo.<String>post(ProtocolConfig.getUploadImgUrl())
                .headers("Cookie", appSp.getAppToken())
                .isMultipart(true)
                .params(file.getName(), file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .flatMap(new Function<Response<String>, ObservableSource<Response<String>>>() {
                    @Override
                    public ObservableSource<Response<String>> apply(Response<String> response) throws Exception {
                        // The second request is made only after HTTP success, a non-empty body,
                        // JSON code 0 and a non-empty desc. Any other first response, or a
                        // JSONException while parsing, reaches onError.
                        if (response.isSuccessful() && StringUtil.isNotEmpty(response.body())) {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("code") == 0) {
                                String desc = jsonObject.optString("desc");
                                if (StringUtil.isNotEmpty(desc)) {
                                    return OkGo.<String>post(ProtocolConfig.getUploadImgResultUrl(desc))
                                            .headers("Cookie", appSp.getAppToken())
                                            .converter(new StringConvert())
                                            .adapt(new ObservableResponse<String>());
                                }
                            }
                        }
                        return Observable.error(new ApiException("上传图片失败"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // Loading is dismissed on every path here; a failed HTTP status shows no
                        // message.
                        if (stringResponse.isSuccessful()) {
                            ResponseResult responseResult = new ResponseResult(stringResponse.body());
                            if (responseResult.isReqCodeSuccess()) {
                                showShortToast("上传图片成功");
                                finish();
                            } else {
                                showShortToast(responseResult.getDesc());
                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request, including the ApiException above, shows the
                        // same network error text.
                        dismissLoading();
                        showShortToast(R.string.network_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
