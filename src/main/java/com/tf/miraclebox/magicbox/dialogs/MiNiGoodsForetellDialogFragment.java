/*
 * Shows a bottom-anchored dialog that fills the screen, where the user picks goods for a foretell
 * from five categories shown as tabs, with an intro video on one of them. showMiniForetell puts
 * the type and the goods and percent lists into the arguments and shows the fragment. onCreateView
 * reads them back, binds views in initView, and then runs initData, which sorts goods into five
 * lists by magic type, fills the percent labels and shows category 1 in a two-column grid. One
 * adapter is reused by every tab and handed the shared foretellGoods list each time; its item
 * callback replaces that list, and the commit button passes it to the listener. The tab for magic
 * type 5 lazily builds a MediaPlayer that loops a local file on a SurfaceView, and isMediaPlayFlag
 * gates every start so that the other tabs and onDestroy keep it stopped.
 */
package com.tf.miraclebox.magicbox.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.tf.miraclebox.magicbox.adapters.GoodsMiniItemForetellAdapter;
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;
import com.tf.miraclebox.ui.activity.WebActivity;
import com.tf.miraclebox.utils.CommonInfo;
import com.tf.miraclebox.utils.CommonUtil;
import com.tf.miraclebox.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 弹窗，扭蛋mini秀 预约/预测 类型
 */

public class MiNiGoodsForetellDialogFragment extends DialogFragment {

    /**
     * Created once in initData and reused by all five tab handlers, which only swap its data list
     * and the layout manager.
     */
    GoodsMiniItemForetellAdapter mGoodsMiniItemAdapter;
    RecyclerView goods_info_minishow_recycler;
    /*关闭*/
    ImageView magic_box_goods_minishow_close;
    /*播放*/
    SurfaceView magic_box_mini_show_video;
    /**
     * Shown for the four goods tabs and hidden while the video tab is selected; the video surface
     * is toggled the opposite way.
     */
    ScrollView magic_box_mini_show_scroll_layout;
    /*简介+商品列表*/
    TextView magic_box_info_minishow_toast;
    /*tab切换*/
    LinearLayout magic_box_minishow_chuans_layout;
    /**
     * Each tab has a layout that takes the click, a title whose background, boldness and colour
     * mark the selection, a tag image shown only for the selected tab, and a percent label (_gl)
     * filled from mShowPercents.
     */
    TextView magic_box_minishow_chuans;
    ImageView magic_box_minishow_chuans_tag;
    TextView magic_box_minishow_chuans_gl;

    LinearLayout magic_box_minishow_shis_layout;
    TextView magic_box_minishow_shis;
    ImageView magic_box_minishow_shis_tag;
    TextView magic_box_minishow_shis_gl;


    LinearLayout magic_box_minishow_xiy_layout;
    TextView magic_box_minishow_xiy;
    ImageView magic_box_minishow_xiy_tag;
    TextView magic_box_minishow_xiy_gl;

    LinearLayout magic_box_minishow_yinc_layout;
    TextView magic_box_minishow_yinc;
    ImageView magic_box_minishow_yinc_tag;
    TextView magic_box_minishow_yinc_gl;

    LinearLayout magic_box_minishow_put_layout;
    TextView magic_box_minishow_put;
    ImageView magic_box_minishow_put_tag;
    TextView magic_box_minishow_put_gl;
    /**
     * Its click hands foretellGoods to the listener only when at least one item is chosen.
     */
    TextView magic_foretell_mini_commit;
    /*播放标签*/
    FrameLayout magic_box_mini_show_video_tag;
    /**
     * Opens a web page with the play instructions taken from the app config.
     */
    TextView magic_box_foretell_minishow_intro;
    /*默认扭蛋类型,进来可以指定*/
    int mForetellType;

    /**
     * Replaced in onCreateView by the "percents" argument; each entry's type (1 to 5) selects
     * which percent label gets its text.
     */
    ArrayList<MagicBoxGoodsInfo.ShowPercent> mShowPercents = new ArrayList<>();

    /**
     * Replaced in onCreateView by the "goods" argument. Its size is the total shown in the summary
     * line, even for goods whose magic type falls outside 1 to 5.
     */
    ArrayList<MagicBoxGoodsInfo.GoodDetail> allGoods = new ArrayList<>();
    /*5大类*/
    ArrayList<MagicBoxGoodsInfo.GoodDetail> chuansGoods = new ArrayList<>();
    /**
     * Filled by initData from magic types 1, 2, 3, 4 and 5 in the order chuans, shis, xiy, put,
     * yinc. Put is type 4 and yinc is type 5, which is not the order these fields are declared in.
     */
    ArrayList<MagicBoxGoodsInfo.GoodDetail> shisGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> xiyGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> yincGoods = new ArrayList<>();
    ArrayList<MagicBoxGoodsInfo.GoodDetail> putGoods = new ArrayList<>();

    /**
     * Selection shared between the tabs. The adapter callback replaces the reference, every tab
     * handler passes the current reference back through setForetellGoods, and commit or close
     * clear it.
     */
    ArrayList<MagicBoxGoodsInfo.GoodDetail> foretellGoods = new ArrayList<>();

    protected View contentView;
    /**
     * Receives the committed selection. onForetell and setOnItemClickListener both write this
     * field, so whichever is called last wins.
     */
    protected IOnCloseClickListener mIOnItemClickListener;
    /**
     * Null until the video tab is first opened, and set back to null in onDestroy or when
     * setDataSource fails.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True means playback must stay stopped. The tab handlers, onPrepared, onCompletion and
     * surfaceCreated all check it, and only the video tab clears it.
     */
    private boolean isMediaPlayFlag = false;
    /**
     * Set once prepareAsync has been called on the current player.
     */
    private boolean isMediaPrepareStarted = false;
    /**
     * Set by onPrepared. holderView reads it to decide whether it can call start directly on a
     * return visit or must leave that to onPrepared.
     */
    private boolean isMediaPrepared = false;

    /**
     * Reads the arguments before initView and initData run, and initView must come first because
     * initData writes into the views it binds. A missing "goods" or "percents" argument makes the
     * loops in initData throw.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentLayout(), container, false);
        mForetellType = requireArguments().getInt("foretellType");
        // Unchecked cast of the Serializable back to the list that showMiniForetell stored; the
        // field's initial empty list is discarded.
        allGoods = (ArrayList<MagicBoxGoodsInfo.GoodDetail>) requireArguments().getSerializable("goods");
        mShowPercents = (ArrayList<MagicBoxGoodsInfo.ShowPercent>) requireArguments().getSerializable("percents");
        initView(contentView);
        initData();
        Log.i("DDDDDD", "DDD:minids==onCreateView===:");
        return contentView;
    }

    /**
     * Runs each time the dialog starts, so the window layout is reapplied after it comes back from
     * the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = getGravity();
        // getWidth and getHeight return -1, the value of MATCH_PARENT, so the window fills the
        // screen and gravity only matters if a subclass returns smaller sizes.
        params.width = getWidth();
        params.height = getHeight();
        // Zero means keep the window's default animation; the value returned here is never zero,
        // so the bottom slide style is always applied unless a subclass overrides it.
        if (getWindowAnimation() != 0) {
            params.windowAnimations = getWindowAnimation();
        }
        // Back key or outside-touch cancelling goes through neither the close nor the commit
        // handler, so the selection is not cleared and the listener is not called.
        setCancelable(true);
        getDialog().getWindow().setAttributes(params);

        //设置背景透明
        Drawable d = new ColorDrawable(Color.parseColor("#00000000"));
        // A fully transparent window background, so only what the layout itself draws is visible
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(d);
    }

    /**
     * Callback for a commit; it is called with the live foretellGoods list, which is cleared as
     * soon as the call returns.
     */
    public interface IOnCloseClickListener {
        void onItemViewClick(ArrayList<MagicBoxGoodsInfo.GoodDetail> choiseGoods);
    }

    //对外公开的显示方法
    public void showMiniForetell(int onGroundType, ArrayList<MagicBoxGoodsInfo.GoodDetail> onGroundGoodsList, ArrayList<MagicBoxGoodsInfo.ShowPercent> showPercents, AppCompatActivity activity) {
        // These go into the arguments before show(), so a dialog rebuilt after a rotation still has
        // them. onCreateView reads them back for initData, which iterates both lists. The lists
        // are kept by reference and must not be null.
        Bundle args = new Bundle();
        args.putInt("foretellType", onGroundType);
        args.putSerializable("goods", onGroundGoodsList);
        args.putSerializable("percents", showPercents);
        setArguments(args);
        // The fragment tag is fixed, so each call adds a new dialog under the same tag.
        show(activity.getSupportFragmentManager(), "miniForetellShow");
    }

    /**
     * Same effect as setOnItemClickListener; it must be called before commit to get a callback.
     */
    public void onForetell(IOnCloseClickListener mIOnItemClickListener) {
        this.mIOnItemClickListener = mIOnItemClickListener;
    }

    public void setOnItemClickListener(IOnCloseClickListener listener) {
        mIOnItemClickListener = listener;
    }


    /*微演扭蛋商品ADAPTER接口实现*/
    private void setAdapterListener(GoodsMiniItemForetellAdapter mGoodsMiniAdapter) {
        // Called after each setAdapter, so the callback is set again every time a tab is shown.
        mGoodsMiniAdapter.setOnItemClickListener(new GoodsMiniItemForetellAdapter.IOnItemClickListener() {
            @Override
            public void onItemViewClick(@NotNull View view, ArrayList<MagicBoxGoodsInfo.GoodDetail> choisePaoMaDengList) {
                // Replaces the reference rather than copying, so foretellGoods now holds whatever
                // list the adapter passed, and the next tab shown hands that list back to the
                // adapter.
                foretellGoods = choisePaoMaDengList;

            }
        });
    }

    /**
     * Runs once per view creation. It rebuilds the category lists from allGoods, fills the percent
     * labels and the summary line, and shows category 1 as the starting tab.
     */
    private void initData() {

        mGoodsMiniItemAdapter = new GoodsMiniItemForetellAdapter(getContext());
        /*清空下*/
        chuansGoods.clear();
        shisGoods.clear();
        xiyGoods.clear();
        putGoods.clear();
        yincGoods.clear();


        // Types outside 1 to 5 are skipped, so their label keeps the layout's text; with two
        // entries of the same type, the later one wins.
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

        // Goods with a magic type outside 1 to 5 go into no list and so appear in no tab.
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
        // Counts only types 1 to 3. Example: 10 goods with 2, 3 and 1 of types 1, 2 and 3 give
        // num2 = 6 and the text 共10款（6个传说款/史诗款/稀有款).
        int num2 = chuansGoods.size() + shisGoods.size() + xiyGoods.size();
        String num = "共" + allGoods.size() + "款" + "（" + num2 + "个传说款/史诗款/稀有款)";
        magic_box_info_minishow_toast.setText(num);


        // Two columns, and vertical scrolling is switched off for the grid itself. Each tab
        // handler builds the same kind of manager again.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        goods_info_minishow_recycler.setLayoutManager(manager);
        mGoodsMiniItemAdapter.setForetellGoods(foretellGoods);//要点 mGoodsMiniItemAdapter 要先需要先设置
        mGoodsMiniItemAdapter.setForetellType(mForetellType);//要点2
        // setAdapter comes after the selection and type have been passed in, as the notes above
        // require, and before setData.
        goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
        // The first tab shown is category 1, which matches the tab styling the layout starts with.
        mGoodsMiniItemAdapter.setData(chuansGoods);
        setAdapterListener(mGoodsMiniItemAdapter);
    }


    /**
     * Binds every view and attaches all click handlers. The five tab handlers share one pattern:
     * switch between the list and the video, set or clear isMediaPlayFlag, restyle the five
     * titles, and reload the adapter with one category list.
     */
    private void initView(View contentView) {

        magic_box_goods_minishow_close = contentView.findViewById(R.id.magic_box_goods_minishow_close);
        magic_box_minishow_chuans_layout = contentView.findViewById(R.id.magic_box_minishow_chuans_layout);
        magic_box_minishow_shis_layout = contentView.findViewById(R.id.magic_box_minishow_shis_layout);
        magic_box_minishow_xiy_layout = contentView.findViewById(R.id.magic_box_minishow_xiy_layout);
        magic_box_minishow_yinc_layout = contentView.findViewById(R.id.magic_box_minishow_yinc_layout);
        magic_box_minishow_put_layout = contentView.findViewById(R.id.magic_box_minishow_put_layout);


        goods_info_minishow_recycler = contentView.findViewById(R.id.goods_info_minishow_recycler);
        magic_box_info_minishow_toast = contentView.findViewById(R.id.magic_box_info_minishow_toast);


        /*播放*/
        magic_box_mini_show_video = contentView.findViewById(R.id.magic_box_mini_show_video);
        magic_box_mini_show_scroll_layout = contentView.findViewById(R.id.magic_box_mini_show_scroll_layout);

        magic_box_minishow_chuans = contentView.findViewById(R.id.magic_box_minishow_chuans);
        magic_box_minishow_shis = contentView.findViewById(R.id.magic_box_minishow_shis);
        magic_box_minishow_xiy = contentView.findViewById(R.id.magic_box_minishow_xiy);
        magic_box_minishow_yinc = contentView.findViewById(R.id.magic_box_minishow_yinc);
        magic_box_minishow_put = contentView.findViewById(R.id.magic_box_minishow_put);


        // The percent labels come from ids distinct from the tag images bound below, and initData
        // writes the percent text into them.
        magic_box_minishow_chuans_gl = contentView.findViewById(R.id.magic_box_goods_mini_tab_cs_gl);
        magic_box_minishow_shis_gl = contentView.findViewById(R.id.icon_magic_box_goods_mini_tab_shis);
        magic_box_minishow_xiy_gl = contentView.findViewById(R.id.icon_magic_box_goods_mini_tab_xiy);
        magic_box_minishow_yinc_gl = contentView.findViewById(R.id.icon_magic_box_goods_mini_tab_yinc);
        magic_box_minishow_put_gl = contentView.findViewById(R.id.icon_magic_box_goods_mini_tab_put);
        magic_foretell_mini_commit = contentView.findViewById(R.id.magic_foretell_mini_commit);


        /*标签*/
        magic_box_minishow_chuans_tag = contentView.findViewById(R.id.magic_box_goods_mini_tab_cs);
        magic_box_minishow_shis_tag = contentView.findViewById(R.id.magic_box_goods_mini_tab_shis);
        magic_box_minishow_xiy_tag = contentView.findViewById(R.id.magic_box_goods_mini_tab_xiy);
        magic_box_minishow_yinc_tag = contentView.findViewById(R.id.magic_box_goods_mini_tab_yinc);
        magic_box_minishow_put_tag = contentView.findViewById(R.id.magic_box_goods_mini_tab_put);

        magic_box_mini_show_video_tag = contentView.findViewById(R.id.magic_box_mini_show_video_tag);

        magic_box_foretell_minishow_intro = contentView.findViewById(R.id.magic_box_foretell_minishow_intro);
        magic_box_foretell_minishow_intro.setOnClickListener(v -> {
            // Opens WebActivity with the instruction URL from the app config; the last argument is
            // false.
            WebActivity.Companion.open(getContext(), CommonInfo.INSTANCE.getAppConfig().getProphetnotice(), "玩法说明",false);
        });


        magic_foretell_mini_commit.setOnClickListener(v -> {
            // Commit needs at least one chosen item. It goes to the listener set through onForetell
            // or setOnItemClickListener, which a dialog rebuilt after a rotation lacks. The listener
            // receives the same list object that is cleared right after it returns, so it must copy
            // anything it wants to keep.
            if (foretellGoods.size() > 0) {
                if (mIOnItemClickListener != null) mIOnItemClickListener.onItemViewClick(foretellGoods);
                foretellGoods.clear();
                dismiss();
            } else {
                // Shown when nothing is selected; the dialog stays open.
                Utils.showLong("预言至少需要选择一款商品");
            }

        });

        // Dismisses without calling the listener, dropping the current selection first.
        magic_box_goods_minishow_close.setOnClickListener(v -> {
            foretellGoods.clear();
            dismiss();
        });


        // Category 1 tab: hides the video, shows the goods list and restores the tab styling that
        // initData starts with.
        magic_box_minishow_chuans_layout.setOnClickListener(v -> {

            magic_box_mini_show_video.setVisibility(View.GONE);
            magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);

            // Setting the flag before pausing also stops onCompletion from restarting the loop and
            // onPrepared from starting playback that is still pending.
            isMediaPlayFlag = true;
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }

            magic_box_mini_show_video_tag.setVisibility(View.GONE);
            magic_box_minishow_chuans_tag.setVisibility(View.VISIBLE);
            magic_box_minishow_shis_tag.setVisibility(View.GONE);
            magic_box_minishow_xiy_tag.setVisibility(View.GONE);
            magic_box_minishow_yinc_tag.setVisibility(View.GONE);
            magic_box_minishow_put_tag.setVisibility(View.GONE);

            // Selected title: background shape, bold text and #333333 colour. The other four
            // titles lose their background, bold text and go to #666666, and each percent label
            // follows its title.
            magic_box_minishow_chuans.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
            magic_box_minishow_shis.setBackgroundResource(0);
            magic_box_minishow_xiy.setBackgroundResource(0);
            magic_box_minishow_yinc.setBackgroundResource(0);
            magic_box_minishow_put.setBackgroundResource(0);

            /*第一项加黑 其他其他变淡*/
            magic_box_minishow_chuans.getPaint().setFakeBoldText(true);
            /*同时改变gl(概率)的样式，选中了文字加粗*/
            magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(true);
            magic_box_minishow_chuans.setTextColor(Color.parseColor("#333333"));
            magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#333333"));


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

            // A new manager on every tab click; the adapter instance stays the same.
            GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            goods_info_minishow_recycler.setLayoutManager(manager1);
            mGoodsMiniItemAdapter.setForetellGoods(foretellGoods);//要点 mGoodsMiniItemAdapter 要先需要先设置
            mGoodsMiniItemAdapter.setForetellType(mForetellType);//要点2
            // Setting the same adapter again, after the current selection and type are passed in,
            // makes the RecyclerView bind it afresh for the new list.
            goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
            // The category list is passed by reference; these lists are filled only in initData.
            mGoodsMiniItemAdapter.setData(chuansGoods);
            setAdapterListener(mGoodsMiniItemAdapter);
        });

        // Category 2 tab; same steps as the category 1 tab with shisGoods as the data.
        magic_box_minishow_shis_layout.setOnClickListener(v -> {

            magic_box_mini_show_video.setVisibility(View.GONE);
            magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
            isMediaPlayFlag = true;
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }

            magic_box_mini_show_video_tag.setVisibility(View.GONE);
            magic_box_mini_show_video.setVisibility(View.GONE);
            magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);

            magic_box_minishow_chuans_tag.setVisibility(View.GONE);
            magic_box_minishow_shis_tag.setVisibility(View.VISIBLE);
            magic_box_minishow_xiy_tag.setVisibility(View.GONE);
            magic_box_minishow_yinc_tag.setVisibility(View.GONE);
            magic_box_minishow_put_tag.setVisibility(View.GONE);

            magic_box_minishow_chuans.setBackgroundResource(0);
            magic_box_minishow_shis.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
            magic_box_minishow_xiy.setBackgroundResource(0);
            magic_box_minishow_yinc.setBackgroundResource(0);
            magic_box_minishow_put.setBackgroundResource(0);

            magic_box_minishow_chuans.getPaint().setFakeBoldText(false);
            magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(false);
            magic_box_minishow_chuans.setTextColor(Color.parseColor("#666666"));
            magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#666666"));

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

            GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            goods_info_minishow_recycler.setLayoutManager(manager1);
            mGoodsMiniItemAdapter.setForetellGoods(foretellGoods);//要点 mGoodsMiniItemAdapter 要先需要先设置
            mGoodsMiniItemAdapter.setForetellType(mForetellType);//要点2
            goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
            // Shows magic type 2 goods.
            mGoodsMiniItemAdapter.setData(shisGoods);
            setAdapterListener(mGoodsMiniItemAdapter);
        });
        // Category 3 tab; same steps with xiyGoods, magic type 3.
        magic_box_minishow_xiy_layout.setOnClickListener(v -> {

            magic_box_mini_show_video.setVisibility(View.GONE);
            magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);

            magic_box_mini_show_video_tag.setVisibility(View.GONE);
            isMediaPlayFlag = true;
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            magic_box_minishow_chuans_tag.setVisibility(View.GONE);
            magic_box_minishow_shis_tag.setVisibility(View.GONE);
            magic_box_minishow_xiy_tag.setVisibility(View.VISIBLE);
            magic_box_minishow_yinc_tag.setVisibility(View.GONE);
            magic_box_minishow_put_tag.setVisibility(View.GONE);

            magic_box_minishow_chuans.setBackgroundResource(0);
            magic_box_minishow_shis.setBackgroundResource(0);
            magic_box_minishow_xiy.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
            magic_box_minishow_yinc.setBackgroundResource(0);
            magic_box_minishow_put.setBackgroundResource(0);

            magic_box_minishow_chuans.getPaint().setFakeBoldText(false);
            magic_box_minishow_chuans_gl.getPaint().setFakeBoldText(false);
            magic_box_minishow_chuans.setTextColor(Color.parseColor("#666666"));
            magic_box_minishow_chuans_gl.setTextColor(Color.parseColor("#666666"));

            magic_box_minishow_shis.getPaint().setFakeBoldText(false);
            magic_box_minishow_shis_gl.getPaint().setFakeBoldText(false);
            magic_box_minishow_shis.setTextColor(Color.parseColor("#666666"));
            magic_box_minishow_shis_gl.setTextColor(Color.parseColor("#666666"));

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

            GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            goods_info_minishow_recycler.setLayoutManager(manager1);

            //要点 mGoodsMiniItemAdapter 要先需要先设置
            mGoodsMiniItemAdapter.setForetellGoods(foretellGoods);

            //要点2
            mGoodsMiniItemAdapter.setForetellType(mForetellType);
            goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
            mGoodsMiniItemAdapter.setData(xiyGoods);
            setAdapterListener(mGoodsMiniItemAdapter);
        });
        // Video tab for the yinc goods (magic type 5): it is the only handler that shows the video
        // surface and hides the goods list.
        magic_box_minishow_yinc_layout.setOnClickListener(v -> {

            // The video tag and the surface are shown before holderView runs, so the SurfaceView
            // can create its surface and trigger surfaceCreated.
            magic_box_mini_show_video_tag.setVisibility(View.VISIBLE);
            magic_box_mini_show_video.setVisibility(View.VISIBLE);
            magic_box_mini_show_scroll_layout.setVisibility(View.GONE);

            // The flag must be cleared before holderView, because onPrepared, onCompletion and
            // surfaceCreated all do nothing while it is true.
            isMediaPlayFlag = false;
            // First call builds and sets up the player; later calls only reattach the display and
            // resume.
            holderView(requireActivity());

            magic_box_minishow_chuans_tag.setVisibility(View.GONE);
            magic_box_minishow_shis_tag.setVisibility(View.GONE);
            magic_box_minishow_xiy_tag.setVisibility(View.GONE);
            magic_box_minishow_yinc_tag.setVisibility(View.VISIBLE);
            magic_box_minishow_put_tag.setVisibility(View.GONE);

            magic_box_minishow_chuans.setBackgroundResource(0);
            magic_box_minishow_shis.setBackgroundResource(0);
            magic_box_minishow_xiy.setBackgroundResource(0);
            magic_box_minishow_yinc.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);
            magic_box_minishow_put.setBackgroundResource(0);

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

            magic_box_minishow_yinc.getPaint().setFakeBoldText(true);
            magic_box_minishow_yinc_gl.getPaint().setFakeBoldText(true);
            magic_box_minishow_yinc.setTextColor(Color.parseColor("#333333"));
            magic_box_minishow_yinc_gl.setTextColor(Color.parseColor("#333333"));

            magic_box_minishow_put.getPaint().setFakeBoldText(false);
            magic_box_minishow_put_gl.getPaint().setFakeBoldText(false);
            magic_box_minishow_put.setTextColor(Color.parseColor("#666666"));
            magic_box_minishow_put_gl.setTextColor(Color.parseColor("#666666"));

            GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            goods_info_minishow_recycler.setLayoutManager(manager1);

            //要点 mGoodsMiniItemAdapter 要先需要先设置
            mGoodsMiniItemAdapter.setForetellGoods(foretellGoods);

            //要点2
            mGoodsMiniItemAdapter.setForetellType(mForetellType);
            goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
            // The adapter is still loaded with magic type 5 goods, even though the goods list is
            // hidden on this tab.
            mGoodsMiniItemAdapter.setData(yincGoods);
            setAdapterListener(mGoodsMiniItemAdapter);
        });
        // Category for magic type 4 goods; same steps as the first tabs with putGoods.
        magic_box_minishow_put_layout.setOnClickListener(v -> {
            magic_box_mini_show_video.setVisibility(View.GONE);
            magic_box_mini_show_scroll_layout.setVisibility(View.VISIBLE);
            isMediaPlayFlag = true;
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }

            magic_box_mini_show_video_tag.setVisibility(View.GONE);
            magic_box_minishow_chuans_tag.setVisibility(View.GONE);
            magic_box_minishow_shis_tag.setVisibility(View.GONE);
            magic_box_minishow_xiy_tag.setVisibility(View.GONE);
            magic_box_minishow_yinc_tag.setVisibility(View.GONE);
            magic_box_minishow_put_tag.setVisibility(View.VISIBLE);

            magic_box_minishow_chuans.setBackgroundResource(0);
            magic_box_minishow_shis.setBackgroundResource(0);
            magic_box_minishow_xiy.setBackgroundResource(0);
            magic_box_minishow_yinc.setBackgroundResource(0);
            magic_box_minishow_put.setBackgroundResource(R.drawable.bg_shape_magic_box_info_minishow_title);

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

            magic_box_minishow_put.getPaint().setFakeBoldText(true);
            magic_box_minishow_put_gl.getPaint().setFakeBoldText(true);
            magic_box_minishow_put.setTextColor(Color.parseColor("#333333"));
            magic_box_minishow_put_gl.setTextColor(Color.parseColor("#333333"));

            GridLayoutManager manager1 = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            goods_info_minishow_recycler.setLayoutManager(manager1);

            //要点 mGoodsMiniItemAdapter 要先需要先设置
            mGoodsMiniItemAdapter.setForetellGoods(foretellGoods);

            //要点2
            mGoodsMiniItemAdapter.setForetellType(mForetellType);
            goods_info_minishow_recycler.setAdapter(mGoodsMiniItemAdapter);
            // putGoods holds magic type 4, as sorted in initData.
            mGoodsMiniItemAdapter.setData(putGoods);
            setAdapterListener(mGoodsMiniItemAdapter);
        });

    }


    /**
     * Null until holderView sets up the player the first time; later visits pass it to setDisplay
     * again.
     */
    SurfaceHolder holder;
    /**
     * Registered once in holderView and removed in onDestroy. It links the player to the surface
     * lifecycle.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
            // When the surface is recreated while another tab is selected, nothing is attached;
            // the next visit to the video tab calls setDisplay through holderView.
            if (isMediaPlayFlag) return;
            // Uses the field holder, which holderView took from the same SurfaceView before
            // registering this callback.
            mMediaPlayer.setDisplay(holder);
            // prepareAsync may be called only once per player, so later surface recreations only
            // reattach the display. onPrepared then starts playback if the video tab is still
            // selected.
            if (!isMediaPrepareStarted) {
                isMediaPrepareStarted = true;
                mMediaPlayer.prepareAsync();
            }

        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        // When the surface goes away, for example when the view is hidden, playback pauses and
        // resumes on the next visit through holderView.
        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    };

    /**
     * Plays a file under the app's private files directory. The first call creates the player and
     * defers preparing until the surface exists; later calls reuse the prepared player.
     */
    private void holderView(Activity activity) {

        // Built from getFilesDir plus the path from CommonUtil; the existence check below is only
        // logged, and a missing file shows up as an IOException or a player error.
        String introUrl = activity.getFilesDir().getAbsolutePath() +
                "/" + CommonUtil.Companion.getIntroVideoPath();
        Log.i("OPENCVSOPATH", "try to load the lib introUrl exists:" + introUrl);
        try {
            // Return visit: the player exists, so only the display, start and loop listener are
            // refreshed.
            if (null != mMediaPlayer) {
                mMediaPlayer.setDisplay(holder);
                // If preparation has not finished, start is skipped here; onPrepared will start
                // playback since the flag is already cleared.
                if (isMediaPrepared) {
                    mMediaPlayer.start();
                }
                // Replaces the listener with one that behaves the same: it restarts at completion
                // while the video tab is selected, which gives a loop.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!isMediaPlayFlag) {
                            mMediaPlayer.start();//循环
                        }
                    }

                });
                return;
            }

            // First visit only. The source is set here, but prepareAsync waits for surfaceCreated.
            // An IOException from setDataSource is logged, the player is released, and the method
            // returns without registering the surface callback.
            mMediaPlayer = new MediaPlayer();
            Log.i("OPENCVSOPATH", "try to load the lib mMediaPlayer exists:" + new File(introUrl).exists());
            mMediaPlayer.setDataSource(introUrl);
            // Preparation completes asynchronously after surfaceCreated calls prepareAsync.
            // Playback starts only if the user is still on the video tab.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isMediaPrepared = true;
                    if (!isMediaPlayFlag) {
                        mediaPlayer.start();
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Restarting from the completion callback replays the file; leaving the tab
                    // sets the flag so the loop ends at the next completion.
                    if (!isMediaPlayFlag) {
                        mMediaPlayer.start();//循环
                    }
                }

            });
            // Keeps the video surface drawn above the dialog's window so it is visible over the
            // transparent background.
            magic_box_mini_show_video.setZOrderOnTop(true);
            magic_box_mini_show_video.setZOrderMediaOverlay(true);
            // The callback is added last, after the data source and listeners are set, so
            // surfaceCreated finds the player ready for prepareAsync.
            holder = magic_box_mini_show_video.getHolder();
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(callback);

        } catch (IOException e) {
            e.printStackTrace();
            // Releasing and clearing the player lets the next visit to the video tab try again
            // from the start.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Tears the player down in an order that keeps callbacks from touching it after release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first, so a completion or prepared callback that is still pending will not call
        // start on a player that is being released.
        isMediaPlayFlag = true;
        // Removing the callback keeps a later surfaceCreated from calling setDisplay on a player
        // that is null by then.
        if (holder != null && callback != null) {
            holder.removeCallback(callback);
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // release follows stop; the field is then set to null so holderView would build a new
            // player.
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
        // Resetting both flags makes a new player go through prepareAsync and onPrepared again
        // instead of assuming it is prepared.
        isMediaPrepareStarted = false;
        isMediaPrepared = false;
    }


    /**
     * Layout inflated in onCreateView; it must contain every id that initView looks up, or the
     * listener setup there throws.
     */
    protected int getContentLayout() {
        return R.layout.dialog_magic_foretell_mini_show;
    }

    /**
     * Non-zero, so onStart always applies it as the window animation.
     */
    public int getWindowAnimation() {
        return R.style.BottomDialogAnimation;
    }


    /**
     * -1 is MATCH_PARENT for the window height in onStart.
     */
    public int getHeight() {
        return -1;
    }

    public int getWidth() {
        return -1;
    }

    /**
     * Anchors the window to the bottom of the screen, together with the bottom slide animation.
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

}
