/*
 * Shows a full-screen dialog anchored to the bottom edge that lists box goods in five tabs and
 * plays a looping intro video on one of them. showMiniGoods stores the goods and percent lists as
 * arguments, and onCreateView reads them back. initView then binds the views and tab handlers, and
 * initData groups the goods by magic type into five lists and fills the percent labels. Each tab
 * click restyles the five titles and hands its list to one shared GoodsMiniItemAdapter; the tab
 * for type 5 also shows a SurfaceView and starts the video through holderView. The MediaPlayer,
 * the surface callback and three boolean flags coordinate preparing, looping and pausing, and
 * onDestroy releases the player.
 */
package com.tf.miraclebox.magicbox.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tf.miraclebox.R;
import com.tf.miraclebox.magicbox.adapters.GoodsMiniItemAdapter;
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;
import com.tf.miraclebox.utils.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * recycle的dialog对话框
 */
public class MiNiGoodsDialogFragment extends DialogFragment {

    /**
     * Root inflated from getContentLayout in onCreateView and returned from it as the dialog's
     * content.
     */
    protected View contentView;

    /**
     * Percent entries read from the "percents" argument; each one's type, 1 to 5, picks which _gl
     * label initData writes its text into. onCreateView replaces this empty list with the
     * argument's list before initData runs.
     */
    java.util.ArrayList<MagicBoxGoodsInfo.ShowPercent> mShowPercents = new ArrayList<>();
    /**
     * Every goods entry from the "goods" argument. Its size is the total in the summary line, so
     * it also counts entries whose magic type is outside 1 to 5.
     */
    ArrayList<MagicBoxGoodsInfo.GoodDetail> allGoods = new ArrayList<>();
    /**
     * Per-type buckets filled by initData: chuansGoods holds magic type 1, shisGoods type 2,
     * xiyGoods type 3, putGoods type 4 and yincGoods type 5. Each tab handler passes one of these
     * to the adapter.
     */
    ArrayList<MagicBoxGoodsInfo.GoodDetail> chuansGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> shisGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> xiyGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> yincGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> putGoods = new ArrayList<>();
    RecyclerView goods_info_minishow_recycler;
    /**
     * One adapter shared by every tab; a tab switch changes its data with setData instead of
     * creating a new adapter.
     */
    GoodsMiniItemAdapter mGoodsMiniItemAdapter;
    /**
     * Marker images, one per tab; each tab handler makes exactly one of them visible and hides the
     * other four.
     */
    ImageView magic_box_minishow_chuans_tag;
    ImageView magic_box_minishow_shis_tag;
    ImageView magic_box_minishow_xiy_tag;
    ImageView magic_box_minishow_yinc_tag;
    ImageView magic_box_minishow_put_tag;
    /**
     * Clickable tab containers; initView attaches one click handler to each.
     */
    LinearLayout magic_box_minishow_chuans_layout;
    LinearLayout magic_box_minishow_shis_layout;
    LinearLayout magic_box_minishow_xiy_layout;
    LinearLayout magic_box_minishow_yinc_layout;
    LinearLayout magic_box_minishow_put_layout;
    ImageView magic_box_goods_minishow_close;
    /**
     * Frame shown together with the SurfaceView only while the type-5 tab is active; every other
     * tab hides it.
     */
    FrameLayout magic_box_mini_show_video_tag;
    /**
     * Five tab titles and their percent labels. Each tab handler makes its own title and label
     * bold and #333333, and resets the other four pairs to plain #666666.
     */
    TextView magic_box_minishow_shis;
    TextView magic_box_minishow_xiy;
    TextView magic_box_minishow_yinc;
    TextView magic_box_minishow_put;
    TextView magic_box_minishow_chuans;
    TextView magic_box_minishow_chuans_gl;
    TextView magic_box_minishow_shis_gl;
    TextView magic_box_minishow_xiy_gl;
    TextView magic_box_minishow_yinc_gl;
    TextView magic_box_minishow_put_gl;
    TextView magic_box_info_minishow_toast;
    SurfaceView magic_box_mini_show_video;
    /**
     * Holder of the video SurfaceView, set by the first successful holderView call. Both
     * surfaceCreated and the reuse branch of holderView attach the player to it.
     */
    SurfaceHolder holder;
    ScrollView magic_box_mini_show_scroll_layout;
    /**
     * Created lazily by holderView on the first type-5 tab click, kept across tab switches, and
     * released only in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True while playback should stay off. Every non-video tab and onDestroy set it, and the
     * type-5 tab clears it. The completion listeners and surfaceCreated check it, so a video left
     * mid-run neither loops nor restarts.
     */
    private boolean isMediaPlayFlag = false;
    /**
     * Set in onPrepared; tells surfaceCreated and holderView that start can be called directly
     * instead of preparing again.
     */
    private boolean isMediaPrepared = false;
    /**
     * Guards prepareAsync so it is issued once per player, although surfaceCreated fires again
     * each time the SurfaceView becomes visible.
     */
    private boolean isMediaPrepareStarted = false;
    /**
     * 按钮各种点击事件回调接口
     */
    protected IOnCloseClickListener mIOnItemClickListener;
    /**
     * Ties the player to the video surface's lifetime. It is added only after mMediaPlayer is
     * created, and onDestroy removes it before clearing the player, so surfaceCreated can use the
     * player without a null check.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            // A surface created after a non-video tab was chosen leaves the player untouched.
            if (isMediaPlayFlag) {
                return;
            }
            // Uses the fragment's holder field, which is the only holder this callback is added
            // to, so it matches the parameter.
            mMediaPlayer.setDisplay(MiNiGoodsDialogFragment.this.holder);
            // On the first surface creation the player is not prepared yet, so prepareAsync runs
            // and onPrepared starts playback. When the user returns to the tab later, the prepared
            // player starts straight away.
            if (isMediaPrepared) {
                mMediaPlayer.start();
            } else if (!isMediaPrepareStarted) {
                isMediaPrepareStarted = true;
                mMediaPlayer.prepareAsync();
            }
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            // The surface goes away when another tab hides the SurfaceView or the dialog closes.
            // Pausing keeps the playback position, so a later start resumes from there.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

    };

    /**
     * Reads the two argument lists, then binds views before filling them: initData writes to the
     * labels and the recycler that initView looks up. requireArguments throws if no arguments were
     * set, and a missing key leaves a list null, which makes initData's loops throw.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentLayout(), container, false);
        allGoods = (ArrayList<MagicBoxGoodsInfo.GoodDetail>) requireArguments().getSerializable("goods");
        mShowPercents = (ArrayList<MagicBoxGoodsInfo.ShowPercent>) requireArguments().getSerializable("percents");
        initView(contentView);

        initData();
        Log.i("DDDDDD", "DDD:minids==onCreateView===:");
        return contentView;
    }

    /**
     * Any layout returned here must contain every id initView looks up, because the found views
     * are used without null checks.
     */
    protected int getContentLayout() {
        return R.layout.dialog_magic_box_mini_show;
    }

    /**
     * 在onStart里设置显示宽高
     */
    @Override
    public void onStart() {
        // Runs each time the dialog starts, after its window exists, so these window attributes
        // are reapplied on every start.
        super.onStart();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // With getGravity, getWidth and getHeight as written, the window fills the screen from the
        // bottom edge. Those public methods and getWindowAnimation can be overridden to change
        // this.
        attributes.gravity = getGravity();
        attributes.width = getWidth();
        attributes.height = getHeight();
        // An animation value of zero leaves the window's existing animation unchanged.
        if (getWindowAnimation() != 0) {
            attributes.windowAnimations = getWindowAnimation();
        }
        // Back then dismisses the dialog without running mIOnItemClickListener, which only the
        // close button's handler calls.
        setCancelable(true);
        getDialog().getWindow().setAttributes(attributes);
        // Fully transparent window background, so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * 动画
     */
    public int getWindowAnimation() {
        return R.style.BottomDialogAnimation;
    }

    /**
     * 设置重力
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 设置dialog宽高
     */
    public int getWidth() {

        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Puts the caller's lists into the arguments by reference rather than copying them, then
     * shows the dialog. onCreateView reads them back for initData, and a dialog rebuilt after a
     * rotation still has them.
     */
    public void showMiniGoods(ArrayList<MagicBoxGoodsInfo.GoodDetail> goodDetails, ArrayList<MagicBoxGoodsInfo.ShowPercent> mShowPercent, AppCompatActivity mActivity) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goodDetails);
        args.putSerializable("percents", mShowPercent);
        setArguments(args);
        // The tag names the fragment in the activity's fragment manager. show commits a
        // transaction that runs later, so onCreateView runs after this call returns, not during
        // it.
        show(mActivity.getSupportFragmentManager(), "miniGoodsShow");
    }

    /**
     * 设置关闭回调
     */
    public void close(IOnCloseClickListener l) {
        // Sets the same field as setOnItemClickListener; whichever of the two is called last
        // decides what the close button runs.
        this.mIOnItemClickListener = l;
    }

    /**
     * Dialog的按钮回调接口。
     */
    public interface IOnCloseClickListener {
        /**
         * Run by the close button's handler just before dismiss.
         */
        void onItemViewClick();
    }

    /**
     * 按钮回调
     */
    public void setOnItemClickListener(IOnCloseClickListener listener) {
        this.mIOnItemClickListener = listener;
    }

    /**
     * Called once from onCreateView, after initView. Clearing the five buckets first means that
     * running it again regroups allGoods instead of adding duplicates. Both loops skip types
     * outside 1 to 5.
     */
    private void initData() {
        mGoodsMiniItemAdapter = new GoodsMiniItemAdapter(getContext());
        //初始化数据
        chuansGoods.clear();
        shisGoods.clear();
        xiyGoods.clear();
        putGoods.clear();
        yincGoods.clear();
        // Type 4 fills the put label and type 5 the yinc label, matching the goods buckets below.
        // When two entries share a type, the later one's text wins. A type with no entry keeps
        // whatever text the layout gives the label.
        for (MagicBoxGoodsInfo.ShowPercent item : mShowPercents) {
            switch (item.getType()) {
                case 1:
                    magic_box_minishow_chuans_gl.setText(item.getShowPercent());
                    break;
                case 2:
                    magic_box_minishow_shis_gl.setText(item.getShowPercent());
                    break;
                case 3:
                    magic_box_minishow_xiy_gl.setText(item.getShowPercent());
                    break;
                case 4:
                    magic_box_minishow_put_gl.setText(item.getShowPercent());
                    break;
                case 5:
                    magic_box_minishow_yinc_gl.setText(item.getShowPercent());
                    break;
            }
        }
        // Each bucket keeps the order of allGoods. Example: magic types 1, 4, 2, 1, 7 give
        // chuansGoods two items and shisGoods and putGoods one each; the type-7 item goes into no
        // bucket but still counts in allGoods.
        for (MagicBoxGoodsInfo.GoodDetail item : allGoods) {
            switch (item.getMagicType()) {
                case 1:
                    chuansGoods.add(item);
                    break;
                case 2:
                    shisGoods.add(item);
                    break;
                case 3:
                    xiyGoods.add(item);
                    break;
                case 4:
                    putGoods.add(item);
                    break;
                case 5:
                    yincGoods.add(item);
                    break;
            }
        }
        // Only types 1 to 3 are counted. Example: 10 goods with 2 of type 1, 3 of type 2, 1 of
        // type 3 and 4 of type 4 give goodsLength 6 and the text 共10款（6个传说款/史诗款/稀有款).
        int goodsLength = chuansGoods.size() + shisGoods.size() + xiyGoods.size();
        String goodsText = "共" + allGoods.size() + "款" + "（" + goodsLength + "个传说款/史诗款/稀有款)";
        magic_box_info_minishow_toast.setText(goodsText);
        // Two-column grid; the override turns off the grid's own vertical scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goods_info_minishow_recycler.setLayoutManager(layoutManager);
        goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);

        // The type-1 bucket is shown on open. No tab styling is applied here, so the five titles
        // start with whatever look the layout defines.
        mGoodsMiniItemAdapter.setData(chuansGoods);

    }


    /**
     * 初始化布局
     *
     * @param view
     */
    private void initView(View view) {
        // Binds every field by id, without null checks; initData and all the click handlers use
        // these fields directly.
        magic_box_goods_minishow_close = view.findViewById(R.id.magic_box_goods_minishow_close);
        magic_box_minishow_chuans_layout = view.findViewById(R.id.magic_box_minishow_chuans_layout);
        magic_box_minishow_shis_layout = view.findViewById(R.id.magic_box_minishow_shis_layout);
        magic_box_minishow_xiy_layout = view.findViewById(R.id.magic_box_minishow_xiy_layout);
        magic_box_minishow_yinc_layout = view.findViewById(R.id.magic_box_minishow_yinc_layout);
        magic_box_minishow_put_layout = view.findViewById(R.id.magic_box_minishow_put_layout);
        goods_info_minishow_recycler = view.findViewById(R.id.goods_info_minishow_recycler);
        magic_box_info_minishow_toast = view.findViewById(R.id.magic_box_info_minishow_toast);
        magic_box_mini_show_video = view.findViewById(R.id.magic_box_mini_show_video);
        magic_box_mini_show_scroll_layout = view.findViewById(R.id.magic_box_mini_show_scroll_layout);
        magic_box_minishow_chuans = view.findViewById(R.id.magic_box_minishow_chuans);
        magic_box_minishow_shis = view.findViewById(R.id.magic_box_minishow_shis);
        magic_box_minishow_xiy = view.findViewById(R.id.magic_box_minishow_xiy);
        magic_box_minishow_yinc = view.findViewById(R.id.magic_box_minishow_yinc);
        magic_box_minishow_put = view.findViewById(R.id.magic_box_minishow_put);
        magic_box_minishow_chuans_gl = view.findViewById(R.id.magic_box_goods_mini_tab_cs_gl);
        magic_box_minishow_shis_gl = view.findViewById(R.id.icon_magic_box_goods_mini_tab_shis);
        magic_box_minishow_xiy_gl = view.findViewById(R.id.icon_magic_box_goods_mini_tab_xiy);
        magic_box_minishow_yinc_gl = view.findViewById(R.id.icon_magic_box_goods_mini_tab_yinc);
        magic_box_minishow_put_gl = view.findViewById(R.id.icon_magic_box_goods_mini_tab_put);
        magic_box_minishow_chuans_tag = view.findViewById(R.id.magic_box_goods_mini_tab_cs);
        magic_box_minishow_shis_tag = view.findViewById(R.id.magic_box_goods_mini_tab_shis);
        magic_box_minishow_xiy_tag = view.findViewById(R.id.magic_box_goods_mini_tab_xiy);
        magic_box_minishow_yinc_tag = view.findViewById(R.id.magic_box_goods_mini_tab_yinc);
        magic_box_minishow_put_tag = view.findViewById(R.id.magic_box_goods_mini_tab_put);
        magic_box_mini_show_video_tag = view.findViewById(R.id.magic_box_mini_show_video_tag);

        //关闭bottomDialog
        magic_box_goods_minishow_close.setOnClickListener(new View.OnClickListener() {
            // The listener is called before dismiss, so it runs while the dialog is still
            // attached. A dialog rebuilt after a rotation has none, as the activity sets it only
            // when it opens the dialog.
            @Override
            public void onClick(View v) {
                if (mIOnItemClickListener != null) mIOnItemClickListener.onItemViewClick();
                dismiss();
            }
        });

        //传说款
        magic_box_minishow_chuans_layout.setOnClickListener(new View.OnClickListener() {
            // Type-1 tab. Each non-video tab takes the same steps: hide the SurfaceView and video
            // frame, show the ScrollView, set isMediaPlayFlag, and pause a playing video. It then
            // shows its own marker and title background, bolds and darkens its own title and
            // label, resets the others, and gives the adapter its bucket.
            @Override
            public void onClick(View v) {
                magic_box_mini_show_video.setVisibility(View.GONE);
                magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
                //停止视频
                isMediaPlayFlag = true;
                // The player is null until the type-5 tab has been opened once, and it is not
                // playing before onPrepared, so both checks come before pause.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                magic_box_mini_show_video_tag.setVisibility(View.GONE);//黑屏
                //添加tags
                magic_box_minishow_chuans_tag.setVisibility(View.VISIBLE);
                magic_box_minishow_shis_tag.setVisibility(View.GONE);
                magic_box_minishow_xiy_tag.setVisibility(View.GONE);
                magic_box_minishow_yinc_tag.setVisibility(View.GONE);
                magic_box_minishow_put_tag.setVisibility(View.GONE);
                //添加title
                magic_box_minishow_chuans.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
                magic_box_minishow_shis.setBackgroundResource(0);
                magic_box_minishow_xiy.setBackgroundResource(0);
                magic_box_minishow_yinc.setBackgroundResource(0);
                magic_box_minishow_put.setBackgroundResource(0);
                //设置粗字体
                magic_box_minishow_chuans.getPaint().setFakeBoldText(true);
                magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(true);
                magic_box_minishow_chuans.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#333333"));
                //其他数组粗字体还原
                magic_box_minishow_shis.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put.getPaint().setFakeBoldText(false);
                magic_box_minishow_put_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_put.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put_gl.setTextColor(Color.parseColor("#666666"));

                //设置数据
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // A new two-column, non-scrolling layout manager is built on every click, matching
                // the one initData sets up.
                goods_info_minishow_recycler.setLayoutManager(layoutManager);
                goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
                mGoodsMiniItemAdapter.setData(chuansGoods);

            }
        });

        //史诗款
        magic_box_minishow_shis_layout.setOnClickListener(new View.OnClickListener() {
            // Type-2 tab, the same steps as the type-1 tab, using shisGoods.
            @Override
            public void onClick(View v) {
                magic_box_mini_show_video.setVisibility(View.GONE);
                magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
                //停止视频
                isMediaPlayFlag = true;
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                magic_box_mini_show_video_tag.setVisibility(View.GONE);//黑屏
                magic_box_mini_show_video.setVisibility(View.GONE);
                magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
                //添加tags
                magic_box_minishow_chuans_tag.setVisibility(View.GONE);
                magic_box_minishow_shis_tag.setVisibility(View.VISIBLE);
                magic_box_minishow_xiy_tag.setVisibility(View.GONE);
                magic_box_minishow_yinc_tag.setVisibility(View.GONE);
                magic_box_minishow_put_tag.setVisibility(View.GONE);
                //添加title
                magic_box_minishow_chuans.setBackgroundResource(0);
                magic_box_minishow_shis.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
                magic_box_minishow_xiy.setBackgroundResource(0);
                magic_box_minishow_yinc.setBackgroundResource(0);
                magic_box_minishow_put.setBackgroundResource(0);
                //其他数组粗字体还原
                magic_box_minishow_chuans.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#666666"));

                //设置粗字体
                magic_box_minishow_shis.getPaint().setFakeBoldText(true);
                magic_box_minishow_shis_gl.getPaint().setFakeBoldText(true);
                magic_box_minishow_shis.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_shis_gl.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_xiy.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put.getPaint().setFakeBoldText(false);
                magic_box_minishow_put_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_put.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put_gl.setTextColor(Color.parseColor("#666666"));

                //显示数据
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                goods_info_minishow_recycler.setLayoutManager(layoutManager);
                goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
                mGoodsMiniItemAdapter.setData(shisGoods);
            }
        });

        //稀有款
        magic_box_minishow_xiy_layout.setOnClickListener(new View.OnClickListener() {
            // Type-3 tab, the same steps as the type-1 tab, using xiyGoods.
            @Override
            public void onClick(View v) {
                magic_box_mini_show_video.setVisibility(View.GONE);
                magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
                magic_box_mini_show_video_tag.setVisibility(View.GONE);//黑屏
                //停止视频
                isMediaPlayFlag = true;
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                //添加tags
                magic_box_minishow_chuans_tag.setVisibility(View.GONE);
                magic_box_minishow_shis_tag.setVisibility(View.GONE);
                magic_box_minishow_xiy_tag.setVisibility(View.VISIBLE);
                magic_box_minishow_yinc_tag.setVisibility(View.GONE);
                magic_box_minishow_put_tag.setVisibility(View.GONE);
                //添加title
                magic_box_minishow_chuans.setBackgroundResource(0);
                magic_box_minishow_shis.setBackgroundResource(0);
                magic_box_minishow_xiy.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
                magic_box_minishow_yinc.setBackgroundResource(0);
                magic_box_minishow_put.setBackgroundResource(0);
                //其他数组粗字体还原
                magic_box_minishow_chuans.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis_gl.setTextColor(Color.parseColor("#666666"));

                //设置粗字体
                magic_box_minishow_xiy.getPaint().setFakeBoldText(true);
                magic_box_minishow_xiy_gl.getPaint().setFakeBoldText(true);
                magic_box_minishow_xiy.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_xiy_gl.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_yinc.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put.getPaint().setFakeBoldText(false);
                magic_box_minishow_put_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_put.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put_gl.setTextColor(Color.parseColor("#666666"));


                //显示数据
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                goods_info_minishow_recycler.setLayoutManager(layoutManager);
                goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
                mGoodsMiniItemAdapter.setData(xiyGoods);
            }
        });

        // Type-5 tab, the only one that plays video. It shows the SurfaceView and video frame,
        // hides the ScrollView and clears isMediaPlayFlag before calling holderView. The
        // SurfaceView's surface is created on a later layout pass, after this handler returns, so
        // a callback registered by holderView is already in place.
        magic_box_minishow_yinc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magic_box_mini_show_video_tag.setVisibility(View.VISIBLE);
                magic_box_mini_show_video.setVisibility(View.VISIBLE);
                magic_box_mini_show_scroll_layout.setVisibility(View.GONE);
                // Cleared before holderView, because surfaceCreated returns early while the flag
                // is set and the completion listener will not loop.
                isMediaPlayFlag = false;
                //开始视频
                holderView(requireActivity());
                //添加tags
                magic_box_minishow_chuans_tag.setVisibility(View.GONE);
                magic_box_minishow_shis_tag.setVisibility(View.GONE);
                magic_box_minishow_xiy_tag.setVisibility(View.GONE);
                magic_box_minishow_yinc_tag.setVisibility(View.VISIBLE);
                magic_box_minishow_put_tag.setVisibility(View.GONE);
                //添加title
                magic_box_minishow_chuans.setBackgroundResource(0);
                magic_box_minishow_shis.setBackgroundResource(0);
                magic_box_minishow_xiy.setBackgroundResource(0);
                magic_box_minishow_yinc.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
                magic_box_minishow_put.setBackgroundResource(0);
                //其他数组粗字体还原
                magic_box_minishow_chuans.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy_gl.setTextColor(Color.parseColor("#666666"));
                //设置粗字体
                magic_box_minishow_yinc.getPaint().setFakeBoldText(true);
                magic_box_minishow_yinc_gl.getPaint().setFakeBoldText(true);
                magic_box_minishow_yinc.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_yinc_gl.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_put.getPaint().setFakeBoldText(false);
                magic_box_minishow_put_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_put.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_put_gl.setTextColor(Color.parseColor("#666666"));
                //显示数据
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                goods_info_minishow_recycler.setLayoutManager(layoutManager);
                goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
                // yincGoods goes to the adapter like the other buckets, even though this tab hides
                // the ScrollView.
                mGoodsMiniItemAdapter.setData(yincGoods);

            }
        });

        // Type-4 tab, the same steps as the type-1 tab, using putGoods.
        magic_box_minishow_put_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                magic_box_mini_show_video.setVisibility(View.GONE);
                magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
                //停止视频
                isMediaPlayFlag = true;
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                magic_box_mini_show_video_tag.setVisibility(View.GONE);//黑屏
                //添加tags
                magic_box_minishow_chuans_tag.setVisibility(View.GONE);
                magic_box_minishow_shis_tag.setVisibility(View.GONE);
                magic_box_minishow_xiy_tag.setVisibility(View.GONE);
                magic_box_minishow_yinc_tag.setVisibility(View.GONE);
                magic_box_minishow_put_tag.setVisibility(View.VISIBLE);
                //添加title
                magic_box_minishow_chuans.setBackgroundResource(0);
                magic_box_minishow_shis.setBackgroundResource(0);
                magic_box_minishow_xiy.setBackgroundResource(0);
                magic_box_minishow_yinc.setBackgroundResource(0);
                magic_box_minishow_put.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
                //其他数组粗字体还原
                magic_box_minishow_chuans.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_chuans.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_shis.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_shis_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_xiy.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_xiy_gl.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc_gl.getPaint().setFakeBoldText(false);
                magic_box_minishow_yinc.setTextColor(Color.parseColor("#666666"));
                magic_box_minishow_yinc_gl.setTextColor(Color.parseColor("#666666"));
                //设置粗字体
                magic_box_minishow_put.getPaint().setFakeBoldText(true);
                magic_box_minishow_put_gl.getPaint().setFakeBoldText(true);
                magic_box_minishow_put.setTextColor(Color.parseColor("#333333"));
                magic_box_minishow_put_gl.setTextColor(Color.parseColor("#333333"));

                //显示数据
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                goods_info_minishow_recycler.setLayoutManager(layoutManager);
                goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
                mGoodsMiniItemAdapter.setData(putGoods);
            }
        });
    }

    /**
     * @Description:播放视频并循环播放
     */
    private void holderView(Activity mActivity) {

        // The video file sits in the app's private files directory, at the relative path
        // CommonUtil supplies. The path is built on every call but is used only when a new player
        // is created.
        String introVideoPath = mActivity.getFilesDir().getAbsolutePath() + "/" + CommonUtil.Companion.getIntroVideoPath();

        Log.i("OPENCVSOPATH", "try to load the lib introUrl exists:" + introVideoPath);

        try {

            // Reuse branch: the player was built by an earlier call, so it is restarted here once
            // prepared, without preparing again. The completion listener is registered again with the same
            // looping rule.
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
                if (isMediaPrepared) {
                    mMediaPlayer.start();
                }
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!isMediaPlayFlag) {
                            mMediaPlayer.start();
                        }
                    }
                });
                return;
            }

            // Reached on the first call, or after an IOException cleared the player: build a new
            // player, then register the surface callback, which calls prepareAsync once the
            // surface exists.
            mMediaPlayer = new MediaPlayer();

            Log.i("OPENCVSOPATH", "try to load the lib mMediaPlayer exists:" + new File(introVideoPath).exists());

            // Throws IOException if the path cannot be opened. The catch then releases this player
            // and nulls the field; holder and the callback are set only after this call, so the
            // next type-5 click starts over from here.
            mMediaPlayer.setDataSource(introVideoPath);
            // Preparation finishes asynchronously after prepareAsync in surfaceCreated. Setting
            // isMediaPrepared lets later surface creations and reuse calls start playback without
            // preparing again.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isMediaPrepared = true;
                    mp.start();
                }
            });
            // After completion, start plays the video again from the beginning, unless a non-video
            // tab or onDestroy has set isMediaPlayFlag.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //循环播放
                    if (!isMediaPlayFlag) {
                        mMediaPlayer.start();
                    }
                }
            });
            // Both calls change how the video surface is layered against the dialog's window;
            // setZOrderOnTop(true) places it above the window's own content.
            magic_box_mini_show_video.setZOrderOnTop(true);
            magic_box_mini_show_video.setZOrderMediaOverlay(true);
            holder = magic_box_mini_show_video.getHolder();
            // Current Android versions ignore setType and choose the surface type themselves.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Only the first successful holderView call gets this far, so the callback is added
            // once per player.
            holder.addCallback(callback);

        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * isMediaPlayFlag is set first so a pending completion cannot restart playback. The callback
     * is removed before the player is released, so a later surface event cannot reach a released
     * or null player. Both preparation flags are reset to match the null player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isMediaPlayFlag = true;
        if (holder != null && callback != null) {
            holder.removeCallback(callback);
        }
        if (mMediaPlayer != null) {
            // stop is called only while playing; release frees the player in any state.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        isMediaPrepared = false;
        isMediaPrepareStarted = false;
    }
}
