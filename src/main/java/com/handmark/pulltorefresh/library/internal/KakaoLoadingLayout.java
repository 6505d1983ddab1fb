/*
 * Draws the pull-to-refresh indicator by rotating the header image through an image matrix while
 * the user pulls, then spinning it with a looping animation while refreshing. The constructor
 * switches the image to matrix scaling and builds both the matrix and the animation.
 * onLoadingDrawableSet records the drawable centre used as the pull-rotation pivot, and onPullImpl
 * writes the angle into the matrix. refreshingImpl starts the spin, and resetImpl stops it and
 * clears the matrix rotation.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class KakaoLoadingLayout extends LoadingLayout {

    static final int ROTATION_ANIMATION_DURATION = 2000;

    private final Animation mRotateAnimation;
    private final Matrix mHeaderImageMatrix;

    private final boolean mRotateDrawableWhilePulling;

    private float mRotationPivotX, mRotationPivotY;

    public KakaoLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
            TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Chooses which angle formula onPullImpl uses; defaults to true when the attribute
        // ptrRotateDrawableWhilePulling is absent.
        mRotateDrawableWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        // Two full turns about the view centre per 2000 ms cycle, restarting forever until
        // resetImpl clears the animation.
        mRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.ico_progress_refresh;
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        if (null != imageDrawable) {
            // The pivot is the drawable centre in its own pixels, e.g. a 48x48 drawable gives (24,
            // 24); a null drawable keeps the previous pivot.
            mRotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
            mRotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        final float angle;
        // When true the angle grows linearly, so scale 0.5 gives 45 degrees and 1.0 gives 90. When
        // false the image stays still until scale 0.5, then turns to 180 degrees at scale 1.0,
        // e.g. 0.75 gives 90; the clamp keeps the angle within 0 to 180.
        if (mRotateDrawableWhilePulling) {
            angle = scaleOfLayout * 90f;
        } else {
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }

        mHeaderImageMatrix.setRotate(angle, mRotationPivotX, mRotationPivotY);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }

    @Override
    protected void pullToRefreshImpl() {
        // NO-OP
    }

    @Override
    protected void refreshingImpl() {
        mHeaderImage.startAnimation(mRotateAnimation);
    }

    @Override
    protected void releaseToRefreshImpl() {
        // NO-OP
    }

    @Override
    protected void resetImpl() {
        // The refresh spin is cleared before the matrix is zeroed, so the image returns upright.
        mHeaderImage.clearAnimation();
        resetImageRotation();
    }

}
