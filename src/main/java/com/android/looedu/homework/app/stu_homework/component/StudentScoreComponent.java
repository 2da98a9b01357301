/*
 * Draws a score panel that places a student in one of five 20% bands. It shows five band labels, a
 * row of arrows for the student's score, a row of arrows for the top score, and a value box for
 * each. Every constructor runs initView, which inflates the layout, collects the arrows and labels
 * into lists in order, and sets up the default style arrays for each level. setStudentScoreLevel
 * then uses a level from 0 to 5 to index those arrays and to choose which arrow and label are
 * highlighted. Once setCanClick supplies five top-score strings, tapping a band label moves the
 * top-score arrow and text to that band. The style setters only swap arrays, so a change shows on
 * the next setStudentScoreLevel call.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.looedu.homework.app.stu_homework.R;

import java.util.ArrayList;
import java.util.List;

public class StudentScoreComponent extends LinearLayout implements View.OnClickListener{

    /**
     * Level 0 reads slot 0 of the six-entry style arrays. It matches no label or arrow, because
     * those lists are read at level minus one, which becomes -1.
     */
    public static final int LEVEL_NONE = 0; //未评级，显示为未知，为其他情况预留

    /**
     * Levels 1 to 5 index the six-entry style arrays directly. Minus one, they index the
     * five-entry label and arrow lists, so LEVEL_ONE selects list position 0.
     */
    public static final int LEVEL_ONE = 1; //前20%
    public static final int LEVEL_TWO = 2; //中上20%
    public static final int LEVEL_THREE = 3; //中20%
    public static final int LEVEL_FOUR = 4; //中下20%
    public static final int LEVEL_FIVE = 5; //后20%

    //是否显示详细说明,默认是显示详细说明的
    private boolean isShowDetail = true;

    //默认控件的颜色值
    private int nomalTextColor = 0xffaaaaaa; //正常情况下分值内容的字体颜色
    /**
     * The selected colour is applied by showScoreLevelText. The top-score colour is not read
     * anywhere in this class.
     */
    private int selectedTextColor = 0xff323232; //选中情况下分值内容的字体颜色
    private int maxScoreTextColor = 0xff4b4b4b; //最高分值内容的字体颜色


    //你的得分背景颜色值(不同等级对应不同的颜色)
    private int[] yourScoreLayoutBg;
    //你的得分字体颜色值(不同等级对应不同的颜色)
    private int[] yourScoreTextColor;
    //你的得分图标资源文件(不同等级对应不同的资源颜色)
    private int[] yourScoreIcons;
    //评级文本对应需要显示的背景颜色
    private int[] levelTextBgColor;
    //评级文本对应的字符串
    private String[] levelTextStrs;

    //用来保存你的得分的指示箭头的位置
    private List<ImageView> yourScoreIndicators = new ArrayList<ImageView>();
    //用来保存最高得分的指示箭头的位置
    private List<ImageView> maxScoreIndicators = new ArrayList<>();
    //用来保存等级类型文本
    private List<TextView> scoreLevelTexts = new ArrayList<>();

    /**
     * These arrows are also held in yourScoreIndicators in the same order, and the show methods
     * loop over that list rather than these fields.
     */
    private ImageView mIvIndicatorOne;
    private ImageView mIvIndicatorTwo;
    private ImageView mIvIndicatorThree;
    private ImageView mIvIndicatorFour;
    private ImageView mIvIndicatorFive;

    private ImageView mIvYourScoreIcon;
    private TextView mTvYourScoreValue;
    private LinearLayout mLlYourScoreContent;

    /**
     * The same labels, in order, are stored in scoreLevelTexts. onClick tells them apart by view
     * id.
     */
    private TextView mTvIndicatorOne;
    private TextView mTvIndicatorTwo;
    private TextView mTvIndicatorThree;
    private TextView mTvIndicatorFour;
    private TextView mTvIndicatorFive;

    /**
     * This is the container for the five top-score arrows. showDetail and hideDetail toggle it as
     * one unit.
     */
    private LinearLayout mLlMaxScoreArrows;
    private ImageView mIvMaxScoreArrowOne;
    private ImageView mIvMaxScoreArrowTwo;
    private ImageView mIvMaxScoreArrowThree;
    private ImageView mIvMaxScoreArrowFour;
    private ImageView mIvMaxScoreArrowFive;

    private ImageView mIvMaxScoreIcon;
    private TextView mTvMaxScoreValue;
    private LinearLayout mLlMaxScoreContent;

    /**
     * The labels are always clickable. When this flag is false, onClick ignores every tap.
     */
    private boolean canClick = false;//监听控件点击
    private Context context;

    /**
     * One value is expected per band, in label order. changeMaxScoreIndicator shows the value only
     * when exactly five are present.
     */
    private String[] maxScoreValues; //用来保存最高得分

    /**
     * Every constructor stores the context and inflates the children, so all the view fields are
     * set before any public method runs.
     */
    public StudentScoreComponent(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public StudentScoreComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public StudentScoreComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public StudentScoreComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
    }

    public boolean isCanClick() {
        return canClick;
    }

    /**
     * 设置能够点击
     * @param canClick
     */
    public void setCanClick(boolean canClick ,String[] maxScoreValues) {
        // Storing these does not refresh the display. The top-score text first changes on the next
        // label tap.
        this.canClick = canClick;
        this.maxScoreValues = maxScoreValues;
    }

    /**
     * Builds the defaults and binds the views. The order matters: initLevelText at the end reads
     * scoreLevelTexts and levelTextStrs, so both must already be filled.
     */
    private void initView(Context context){

        /********** 下面是成绩层级的默认颜色资源配置值**************/
        yourScoreLayoutBg = new int[]{
                R.drawable.score_list_child_item_nomal_bg, //未知层级
                R.drawable.score_list_child_item_one_bg,
                R.drawable.score_list_child_item_two_bg,
                R.drawable.score_list_child_item_three_bg,
                R.drawable.score_list_child_item_four_bg,
                R.drawable.score_list_child_item_five_bg
        };
        // Each array has six entries, indexed by level 0 to 5. Entry 0 styles the unrated case.
        yourScoreTextColor = new int[] {
                0xffffffff, //未知层级字体颜色
                0xff2bc27d,
                0xff19a0ff,
                0xfff7992c,
                0xff8280db,
                0xffff3b3c
        };
        yourScoreIcons = new int[] {
                R.drawable.score_icon_none,
                R.drawable.score_icon_one,
                R.drawable.score_icon_two,
                R.drawable.score_icon_three,
                R.drawable.score_icon_four,
                R.drawable.score_icon_five
        };
        // There are only five entries because showScoreLevelText reads this array at level minus
        // one, and only for the matching label. Level 0 therefore never reads it.
        levelTextBgColor = new int[] {
                0xffd7fff0,
                0xffbefaff,
                0xfffff5d7,
                0xffeff0ff,
                0xffffebec
        };

        // One string per label, in label order. Both initLevelText and showScoreLevelText read it
        // by list position.
        levelTextStrs = new String[]{
                "前\n20%",
                "中上\n20%",
                "中\n20%",
                "中下\n20%",
                "后\n20%"
        };

        /********** 上面是成绩层级的默认颜色资源配置值**************/

        View view = LayoutInflater.from(context).inflate(R.layout.student_score_indicator_layout, this,true);

        // The views are looked up on the inflated root. Each list is filled at explicit positions
        // 0 to 4, so a list index always equals level minus one.
        mLlYourScoreContent = (LinearLayout)view.findViewById(R.id.ll_your_score_content);
        mTvYourScoreValue = (TextView)view.findViewById(R.id.tv_your_score_value);
        mIvYourScoreIcon= (ImageView)view.findViewById(R.id.iv_your_score_icon);
        mIvIndicatorOne = (ImageView)view.findViewById(R.id.iv_indicator_one);
        yourScoreIndicators.add(0,mIvIndicatorOne);
        mIvIndicatorTwo = (ImageView)view.findViewById(R.id.iv_indicator_two);
        yourScoreIndicators.add(1,mIvIndicatorTwo);
        mIvIndicatorThree = (ImageView)view.findViewById(R.id.iv_indicator_three);
        yourScoreIndicators.add(2,mIvIndicatorThree);
        mIvIndicatorFour = (ImageView)view.findViewById(R.id.iv_indicator_four);
        yourScoreIndicators.add(3,mIvIndicatorFour);
        mIvIndicatorFive = (ImageView)view.findViewById(R.id.iv_indicator_five);
        yourScoreIndicators.add(4,mIvIndicatorFive);

        //成绩等级文本区域
        mTvIndicatorOne = (TextView)view.findViewById(R.id.tv_indicator_one);
        // Clicks always reach onClick. Whether a tap does anything is decided there by canClick.
        mTvIndicatorOne.setClickable(true);
        mTvIndicatorOne.setOnClickListener(this);
        scoreLevelTexts.add(0,mTvIndicatorOne);
        mTvIndicatorTwo = (TextView)view.findViewById(R.id.tv_indicator_two);
        mTvIndicatorTwo.setClickable(true);
        mTvIndicatorTwo.setOnClickListener(this);
        scoreLevelTexts.add(1,mTvIndicatorTwo);
        mTvIndicatorThree = (TextView)view.findViewById(R.id.tv_indicator_three);
        mTvIndicatorThree.setClickable(true);
        mTvIndicatorThree.setOnClickListener(this);
        scoreLevelTexts.add(2,mTvIndicatorThree);
        mTvIndicatorFour = (TextView)view.findViewById(R.id.tv_indicator_four);
        mTvIndicatorFour.setClickable(true);
        mTvIndicatorFour.setOnClickListener(this);
        scoreLevelTexts.add(3,mTvIndicatorFour);
        mTvIndicatorFive = (TextView)view.findViewById(R.id.tv_indicator_five);
        mTvIndicatorFive.setClickable(true);
        mTvIndicatorFive.setOnClickListener(this);
        scoreLevelTexts.add(4,mTvIndicatorFive);

        //最高分区域
        mLlMaxScoreArrows = (LinearLayout)view.findViewById(R.id.ll_max_score_arrows);
        mIvMaxScoreArrowOne = (ImageView)view.findViewById(R.id.iv_max_score_arrow_one);
        maxScoreIndicators.add(0,mIvMaxScoreArrowOne);
        mIvMaxScoreArrowTwo = (ImageView)view.findViewById(R.id.iv_max_score_arrow_two);
        maxScoreIndicators.add(1,mIvMaxScoreArrowTwo);
        mIvMaxScoreArrowThree = (ImageView)view.findViewById(R.id.iv_max_score_arrow_three);
        maxScoreIndicators.add(2,mIvMaxScoreArrowThree);
        mIvMaxScoreArrowFour = (ImageView)view.findViewById(R.id.iv_max_score_arrow_four);
        maxScoreIndicators.add(3,mIvMaxScoreArrowFour);
        mIvMaxScoreArrowFive = (ImageView)view.findViewById(R.id.iv_max_score_arrow_five);
        maxScoreIndicators.add(4,mIvMaxScoreArrowFive);
        mTvMaxScoreValue = (TextView)view.findViewById(R.id.tv_max_score_value);
        mIvMaxScoreIcon = (ImageView)view.findViewById(R.id.iv_max_score_icon);
        mLlMaxScoreContent = (LinearLayout)view.findViewById(R.id.ll_max_score_content);

        //初始化等级文本
        initLevelText();

    }


    /**
     * 设置当前的得分情况
     * @param level 层级水平，对应 1-5（有五个层级）
     * @param yourScore 你的得分情况
     * @param maxScore 你的班级最高得分情况
     */
    public void setStudentScoreLevel(int level,float yourScore,float maxScore){

        //1.设置你的分数和最高得分情况
        mTvYourScoreValue.setText("你的得分："+yourScore + "分");
        // Joining a float with text keeps the decimal part, so a score of 95 shows as "95.0分". The
        // level is used as an array index on the next lines without a range check, so a level
        // outside 0 to 5 throws ArrayIndexOutOfBoundsException before showYourScoreIndicator's own
        // check runs.
        mTvMaxScoreValue.setText("最高分："+maxScore + "分");
        //设置你的得分情况背景颜色
        mLlYourScoreContent.setBackgroundResource(yourScoreLayoutBg[level]);
        //2.设置你的得分情况字体颜色
        mTvYourScoreValue.setTextColor(yourScoreTextColor[level]);
        //3.设置你的得分情况图标资源
        mIvYourScoreIcon.setImageResource(yourScoreIcons[level]);
        //4.设置你的得分层级指示情况
        showYourScoreIndicator(level);
        //5.设置等级显示文本
        //1）设置文本的处于选中状态的字体背景颜色
        //2）设置文本的处于选中状态的字体颜色
        showScoreLevelText(level);

        //6.根据是否显示详情来显示或隐藏最高分区域
        if (isShowDetail()){
            // This always resets the top-score arrow to the first band and drops any band chosen
            // earlier by a tap. The panel is shown or hidden from isShowDetail at this moment, so
            // setShowDetail must be called before this method.
            showMaxScoreIndicator(1);
            showDetail();
        }else {
            hideDetail();
        }

    }

    /**
     * 初始化装载等级的文本框
     */
    private void initLevelText() {
        // Runs once during initView. It sets every label to its default text in grey; backgrounds
        // keep whatever the layout defines until a level is shown.
        int size = scoreLevelTexts.size();
        for (int i = 0;i < size;i++){
            scoreLevelTexts.get(i).setText(levelTextStrs[i]);
            scoreLevelTexts.get(i).setTextColor(nomalTextColor);
        }

    }

    /**
     * 设置等级的显示文本
     * @param index
     */
    public void showScoreLevelText(int index){
        // Accepts 0 to 5. For example, level 3 becomes index 2: the third label gets
        // levelTextBgColor[2] and dark text, and the others turn white with grey text. Level 0
        // becomes -1 and leaves every label unselected.
        if (!(index >= LEVEL_NONE && index <= 5)) {
            throw new IndexOutOfBoundsException("等级文本，成绩的等级索引超出范围。正确范围为（0-5）");
        }
        index = index - 1;
        int size = scoreLevelTexts.size();
        for (int i = 0; i < size; i++){
            //选中了对应的等级指示文本
            if (index == i){
                scoreLevelTexts.get(i).setBackgroundColor(levelTextBgColor[index]);
                // Text is rewritten on every call, so an array passed to setLevelTextStrs takes
                // effect here without reinflating.
                scoreLevelTexts.get(i).setText(levelTextStrs[i]);
                scoreLevelTexts.get(i).setTextColor(selectedTextColor);
            }else {
                scoreLevelTexts.get(i).setBackgroundColor(0xffffffff); //白色背景
                scoreLevelTexts.get(i).setText(levelTextStrs[i]);
                scoreLevelTexts.get(i).setTextColor(nomalTextColor);
            }
        }
    }

    /**
     * 设置你的得分指示情况
     * @param index
     */
    public void showYourScoreIndicator(int index){
        // Same 0-5 contract as showScoreLevelText; the value is shifted to 0-based below, so
        // LEVEL_NONE hides every arrow.
        if (!(index >= LEVEL_NONE && index <= 5)) {
            throw new IndexOutOfBoundsException("等级指示错误，成绩的等级索引超出范围。正确范围为（0-5）");
        }

        // Level 1 becomes index 0 and shows the first arrow only. Level 0 becomes -1, no position
        // matches, and every arrow turns INVISIBLE.
        index = index - 1;
        int size = yourScoreIndicators.size();
        for (int i = 0; i < size; i++){
            //如果对应的索引值和遍历的索引值相等，我们就显示对应的指示图标
            if (index == i){
                //显示箭头
                yourScoreIndicators.get(i).setVisibility(VISIBLE);
            }else {
                //隐藏箭头
                yourScoreIndicators.get(i).setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * 设置最高分的指示情况
     * @param index
     */
    public void showMaxScoreIndicator(int index){
        // Accepts 1 to 5 only, unlike the student methods, because it has no unrated case. The
        // value is 1-based, while changeMaxScoreIndicator takes a 0-based position.
        if (!(index >= 1 && index <= 5)) {
            throw new IndexOutOfBoundsException("最高分指示错误，成绩的等级索引超出范围。正确范围为（1-5）");
        }
        index = index - 1;
        int size = maxScoreIndicators.size();
        for (int i = 0; i < size; i++){
            //如果对应的索引值和遍历的索引值相等，我们就显示对应的指示图标
            if (index == i){
                //显示箭头
                maxScoreIndicators.get(i).setVisibility(VISIBLE);
            }else {
                //隐藏箭头
                maxScoreIndicators.get(i).setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * 设置最高分图标
     * @param res
     */
    public void setMaxScoreIcon(int res){
        // These fields are set in initView, so they are null only if the layout lacks the matching
        // ids.
        if (mIvMaxScoreIcon != null){
            mIvMaxScoreIcon.setImageResource(res);
        }
    }

    /**
     * 设置最高分的背景颜色
     * @param res
     */
    public void setMaxScoreLayoutBg(int res){
        if (mLlMaxScoreContent != null){
            // The argument goes straight to setBackgroundColor, so it must be a colour value, not
            // a drawable resource id.
            mLlMaxScoreContent.setBackgroundColor(res);
        }
    }

    /**
     * 隐藏详情
     */
    public void hideDetail(){
        // GONE removes the top-score rows from layout, so the component shrinks. showDetail brings
        // them back with VISIBLE.
        mLlMaxScoreArrows.setVisibility(GONE);
        mLlMaxScoreContent.setVisibility(GONE);
    }

    /**
     * 显示详情
     */
    public void showDetail(){
        mLlMaxScoreArrows.setVisibility(VISIBLE);
        mLlMaxScoreContent.setVisibility(VISIBLE);
    }

    /**
     * 是否显示详细说明
     * @return
     */
    public boolean isShowDetail() {
        return isShowDetail;
    }

    /**
     * 设置是否显示详细内容
     * @param showDetail
     */
    public void setShowDetail(boolean showDetail) {
        // Only setStudentScoreLevel reads this flag, so changing it alone does not change what is
        // on screen.
        isShowDetail = showDetail;
    }

    /**
     * 设置你的得分的背景颜色资源
     * @param yourScoreLayoutBg
     */
    public void setYourScoreLayoutBg(int[] yourScoreLayoutBg) {
        // A replacement array needs six entries, indexed by level 0 to 5. The reference is stored
        // as given.
        this.yourScoreLayoutBg = yourScoreLayoutBg;
    }

    /**
     * 设置你的得分的字体颜色值
     * @param yourScoreTextColor
     */
    public void setYourScoreTextColor(int[] yourScoreTextColor) {
        this.yourScoreTextColor = yourScoreTextColor;
    }

    /**
     * 设置你的得分的图标资源
     * @param yourScoreIcons
     */
    public void setYourScoreIcons(int[] yourScoreIcons) {
        this.yourScoreIcons = yourScoreIcons;
    }

    /**
     * 设置等级评级的背景颜色
     * @param levelTextBgColor
     */
    public void setLevelTextBgColor(int[] levelTextBgColor) {
        // A replacement needs five entries, read at level minus one, like the default array.
        this.levelTextBgColor = levelTextBgColor;
    }

    /**
     * 设置等级评级的字符串内容
     * @param levelTextStrs
     */
    public void setLevelTextStrs(String[] levelTextStrs) {
        this.levelTextStrs = levelTextStrs;
    }

    @Override
    public void onClick(View v) {
        // Each label id maps to its 0-based position in maxScoreIndicators. Other ids fall to
        // default and do nothing.
        if (canClick){
            switch (v.getId()){
                case R.id.tv_indicator_one:
                    changeMaxScoreIndicator(0);
                    break;
                case R.id.tv_indicator_two:
                    changeMaxScoreIndicator(1);
                    break;
                case R.id.tv_indicator_three:
                    changeMaxScoreIndicator(2);
                    break;
                case R.id.tv_indicator_four:
                    changeMaxScoreIndicator(3);
                    break;
                case R.id.tv_indicator_five:
                    changeMaxScoreIndicator(4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes a 0-based position. For example, tapping the third label passes 2, which shows the
     * third arrow and maxScoreValues[2]. A position outside 0 to 4 matches no arrow, so every
     * arrow is hidden and the text stays as it was.
     */
    public void changeMaxScoreIndicator(int index){
        int size = maxScoreIndicators.size();
        for (int i = 0; i < size; i++){
            //如果对应的索引值和遍历的索引值相等，我们就显示对应的指示图标
            if (i == index){
                //显示箭头
                maxScoreIndicators.get(i).setVisibility(VISIBLE);
                // The array length must be exactly 5. A null array or any other length shows the
                // unknown text, even for a valid position.
                if (maxScoreValues != null && maxScoreValues.length == 5){
                    mTvMaxScoreValue.setText("最高分："+maxScoreValues[index]+"分");
                }else {
                    mTvMaxScoreValue.setText("最高分："+"未知");
                }
            }else {
                //隐藏箭头
                maxScoreIndicators.get(i).setVisibility(INVISIBLE);
            }
        }
    }

    public String[] getMaxScoreValues() {
        return maxScoreValues;
    }

    /**
     * Unlike setCanClick, this sets the values without enabling clicks, so taps still do nothing
     * while canClick is false.
     */
    public void setMaxScoreValues(String[] maxScoreValues) {
        this.maxScoreValues = maxScoreValues;
    }
}
