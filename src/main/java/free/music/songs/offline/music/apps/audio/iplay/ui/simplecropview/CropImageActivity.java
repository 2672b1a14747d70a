/*
 * Fragment screen that loads an image Uri into a crop view and lets the user rotate it. The frame
 * is square by default, or shaped like the screen when the action is "THEME_CROP". On save, the
 * crop and the write run on an io thread. The MediaStore Uri that was written is then returned as
 * a fragment result. onViewCreated sets up the screen in a fixed order: arguments, then listeners
 * (which need action), then loading (which needs sourceUri). The save subscription is dropped in
 * onDestroyView.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import free.music.songs.offline.music.apps.audio.iplay.R;
import free.music.songs.offline.music.apps.audio.iplay.base.BaseFragment;
import free.music.songs.offline.music.apps.audio.iplay.databinding.CropImageBinding;
import free.music.songs.offline.music.apps.audio.iplay.helper.SubscriptionUtils;

import rx.functions.Func1;
import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CropImageActivity extends BaseFragment<CropImageBinding> implements View.OnClickListener {

    // Image file uri
    private Uri sourceUri;
    /**
     * The same format is used both to name the MediaStore record in getOutputUri and to encode the
     * bitmap in BitmapSaver.
     */
    private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    /**
     * parseArguments may replace this with null when "ACTION" is missing from the bundle. For that
     * reason the code compares it through TextUtils.equals or checks for null.
     */
    private String action = "";

    /**
     * Only the most recent save is kept here. That is the one onDestroyView unsubscribes.
     */
    private Subscription saveSubscription;

    /**
     * "ACTION" is stored only when non-empty. A caller without an action ends up with a null
     * action after parseArguments.
     */
    public static CropImageActivity newInstance(Uri imageUri, String action){
        CropImageActivity activity = new CropImageActivity();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", imageUri);
        if(!TextUtils.isEmpty(action)){
            bundle.putString("ACTION", action);
        }
        activity.setArguments(bundle);
        return activity;
    }

    @Override
    protected boolean isStatusBarPadded() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeEnabled = false;
        setupToolbar();
        // Must run before setupListeners, which picks the frame ratio from action, and before
        // startCrop, which loads sourceUri.
        parseArguments();
        setupListeners();
        startCrop();
    }

    /**
     * parse arguments
     */
    private void parseArguments() {
        Bundle bundle = getArguments();
        // With no bundle, sourceUri stays null and action keeps its default "".
        if (bundle == null) {
            return;
        }
        sourceUri = (Uri) bundle.getParcelable("DATA");
        if (sourceUri == null) {
            // goBack is requested here, but onViewCreated still goes on to setupListeners and
            // startCrop after this returns.
            goBack();
            return;
        }
        action = bundle.getString("ACTION");
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.play_list_edit_info_lite);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * setup view listeners
     */
    private void setupListeners(){
        binding.setWallpaper.setOnClickListener(this);
        binding.turnLeft.setOnClickListener(this);
        binding.turnRight.setOnClickListener(this);
        // getRealSize includes the system bars, so the frame matches the full screen. For example,
        // a 1080x2340 display gives a 1080:2340 frame.
        if(TextUtils.equals("THEME_CROP", action)){
            Point point = new Point();
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealSize(point);
                binding.cropImageView.setCustomRatio(point.x, point.y, 0);
            }
        }else{
            binding.cropImageView.setCustomRatio(1, 1, 0);
        }
    }

    /**
     * load the source image into the crop view
     */
    private void startCrop() {
        // With a null crop rect, CropLoadBuilder applies its initial frame scale. Loading runs on
        // io and callbacks arrive on the main thread.
        binding.cropImageView.load(sourceUri)
                .setKeepAspect(true)
                .setCropRect(null)
                .execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action0() {
                    @Override
                    public void call() {
                        // nothing to do once the image is loaded
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // the crop view stays empty if the image cannot be loaded
                    }
                });
    }

    public Uri getOutputUri(){
        // Theme crops go to the single fixed theme record. Every other save creates a new
        // timestamped gallery record.
        if(action != null && action.equals("THEME_CROP")){
            return ImageStorage.saveCustomThemeImage(getSafeContext(), outputFormat);
        }else{
            return ImageStorage.saveImageToGallery(getSafeContext(), outputFormat);
        }
    }

    /**
     * Save
     */
    private Subscription saveCroppedImage() {
        // The progress view is hidden again only on failure. On success the fragment leaves
        // through goBack instead.
        showProgress();
        // The crop Single's Bitmap is passed through flatMap into a save Single, so the whole
        // chain emits one Uri. Because of subscribeOn(io), getOutputUri and its MediaStore insert
        // also run off the main thread.
        return binding.cropImageView.crop(sourceUri).execute()
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return saveBitmap((Bitmap) o);
                    }

                    private Single<Uri> saveBitmap(Bitmap sourceBitmap) {
                        return binding.cropImageView.save(sourceBitmap)
                                .setCompressFormat(outputFormat)
                                .saveTo(getOutputUri());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onImageSaved((Uri) o);
                    }

                    private void onImageSaved(Uri arg) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("DATA", arg);
                        // The saved Uri goes back under "DATA" with result code 2001. The receiver
                        // needs that code to recognise the crop result.
                        setFragmentResult(2001, bundle);
                        goBack();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onSaveFailed((Throwable) o);
                    }

                    private void onSaveFailed(Throwable e) {
                        hideProgress();
                    }
                });
    }

    public void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_left:
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D, 200);
                break;
            case R.id.turn_right:
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D, 200);
                break;
            case R.id.set_wallpaper:
                // Each tap starts a new save and replaces the stored subscription. Only the latest
                // one is cancelled in onDestroyView.
                saveSubscription = saveCroppedImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops the save callbacks from touching binding or navigation after the
        // view is gone.
        SubscriptionUtils.unsubscribe(saveSubscription);
        super.onDestroyView();
    }

}
