package com.android.looedu.homework_lib.widget.richTextView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.looedu.homework_lib.util.ImageBase64Utils;
import com.android.looedu.homework_lib.util.UrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view for question and notice HTML with pictures. Pictures are loaded by Glide (inline
 * base64 pictures are decoded directly) and each one can be tapped, which is reported to the
 * ImageClickListener with the tapped picture's URL, all picture URLs and its index.
 *
 * A picture source may carry its declared size as "url???width;height" (see
 * UrlUtils.dealImageHtmlWithSize). A picture is shown at its declared size, or at its own pixel
 * size when none is declared, scaled down to fit the largest width and height given to setHtml
 * (0 means no limit); a picture lower than the text line height given to setHtml is enlarged to
 * that height, as far as the largest width allows.
 */
public class RichTextView extends TextView {
    /**
     * The separator is found with indexOf, not as a regex, so the question marks need no escaping.
     */
    private static final String SIZE_SEPARATOR = "???";
    /**
     * Takes the first integer or decimal in a part, so "120.5px" gives 120.5.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private ImageClickListener mImageClickListener;
    private int mMaxWidth;
    private int mMaxHeight;
    private int mTextHeight;
    /**
     * Counts setHtml calls, so a picture that arrives after the text was replaced (e.g. in a
     * recycled list row) does not reset the newer text.
     */
    private int mHtmlGeneration;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ImageClickListener {
        void onImageClick(String imageUrl, String[] imageUrls, int position);
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        mImageClickListener = listener;
    }

    public void setHtml(String html, int imgMaxWidth, int imgMaxHeight) {
        setHtml(html, imgMaxWidth, imgMaxHeight, 0);
    }

    public void setHtml(String html, int imgMaxWidth, int imgMaxHeight, int textHeight) {
        mMaxWidth = imgMaxWidth;
        mMaxHeight = imgMaxHeight;
        mTextHeight = textHeight;
        // Captured before fromHtml so that each picture load can compare it with the current count
        // when its bitmap arrives.
        final int generation = ++mHtmlGeneration;

        // Null html shows as empty text. The ImageGetter is called once for each img while
        // fromHtml runs.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source, generation);
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        // All URLs are collected first, so every click span shares the full list; position is the
        // index in this array.
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        final String[] imageUrls = new String[imageSpans.length];
        for (int i = 0; i < imageSpans.length; i++) {
            imageUrls[i] = getRealUrl(imageSpans[i].getSource());
        }
        for (int i = 0; i < imageSpans.length; i++) {
            final int position = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mImageClickListener != null) {
                        mImageClickListener.onImageClick(imageUrls[position], imageUrls, position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The picture keeps its look: no link colour, no underline.
                }
            };
            // The click span covers exactly the picture's range, so tapping the text around it
            // does nothing.
            text.setSpan(clickableSpan, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set only when there is a picture; a later call without pictures keeps the movement
        // method already set.
        if (imageSpans.length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(text);
    }

    private static String getRealUrl(String source) {
        if (source == null) {
            return "";
        }
        // Strips the declared size: "a.png???300;200" gives "a.png". A null source gives "".
        int index = source.indexOf(SIZE_SEPARATOR);
        return index >= 0 ? source.substring(0, index) : source;
    }

    /**
     * Returns the declared {width, height} from "url???width;height", or {0, 0}.
     */
    private static int[] getDeclaredSize(String source) {
        int[] size = new int[]{0, 0};
        int index = source == null ? -1 : source.indexOf(SIZE_SEPARATOR);
        if (index >= 0) {
            // Parts that are missing or have no number stay 0. The 0.5 rounds half up, so
            // "300;200.6" gives {300, 201}.
            String[] parts = source.substring(index + SIZE_SEPARATOR.length()).split(";");
            for (int i = 0; i < 2 && i < parts.length; i++) {
                Matcher matcher = NUMBER.matcher(parts[i]);
                if (matcher.find()) {
                    size[i] = (int) (Float.parseFloat(matcher.group()) + 0.5f);
                }
            }
        }
        return size;
    }

    /**
     * A zero or negative side means the size is unknown, and {0, 0} is returned. For example, with
     * max 600x400 and text height 40, a 1200x600 picture scales by 0.5 to 600x300, and a 100x20
     * picture grows to 200x40. Enlarging is capped by width only, so the height may then exceed
     * mMaxHeight. Each side is at least 1 px.
     */
    private int[] getShowSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new int[]{0, 0};
        }
        float scale = 1f;
        if (mMaxWidth > 0 && width * scale > mMaxWidth) {
            scale = mMaxWidth * 1f / width;
        }
        if (mMaxHeight > 0 && height * scale > mMaxHeight) {
            scale = mMaxHeight * 1f / height;
        }
        if (mTextHeight > 0 && height * scale < mTextHeight) {
            scale = mTextHeight * 1f / height;
            if (mMaxWidth > 0 && width * scale > mMaxWidth) {
                scale = mMaxWidth * 1f / width;
            }
        }
        return new int[]{Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale))};
    }

    private Drawable loadImage(String source, final int generation) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        int[] size = getDeclaredSize(source);
        // Without a declared size the placeholder has zero bounds until its bitmap arrives.
        final int[] declaredSize = getShowSize(size[0], size[1]);
        urlDrawable.setBounds(0, 0, declaredSize[0], declaredSize[1]);

        String url = getRealUrl(source);
        if (UrlUtils.isContentBase64Img(url)) {
            // Only what follows "base64," is decoded. If decoding gives no bitmap, the placeholder
            // stays empty at its declared bounds.
            Bitmap bitmap = ImageBase64Utils.base64ToBitmap(url.substring(url.indexOf("base64,") + "base64,".length()));
            if (bitmap != null) {
                showBitmap(urlDrawable, bitmap, declaredSize);
            }
        } else if (url.length() > 0) {
            Glide.with(getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    showBitmap(urlDrawable, resource, declaredSize);
                    // Setting the same text again lays it out with the picture's new bounds.
                    if (generation == mHtmlGeneration) {
                        setText(getText());
                    }
                }
            });
        }
        return urlDrawable;
    }

    private void showBitmap(UrlDrawable urlDrawable, Bitmap bitmap, int[] declaredSize) {
        // A declared size wins; otherwise the bitmap's own pixel size is scaled. Both the wrapper
        // and the inner drawable get the same bounds, because the text lays out by the wrapper.
        int[] size = declaredSize[0] > 0 ? declaredSize : getShowSize(bitmap.getWidth(), bitmap.getHeight());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, size[0], size[1]);
        urlDrawable.setBounds(0, 0, size[0], size[1]);
        urlDrawable.drawable = drawable;
    }

    /**
     * Stand-in drawable handed to the text before its picture has arrived; it draws the picture
     * once set.
     */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until the picture arrives; until then nothing is drawn.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent because the drawable may draw nothing at all.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
