package be.bravevia.plopsa.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Necessary for the GlideApp class from the annotation processor
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
