package android.graphics;
parcelable RectF;
