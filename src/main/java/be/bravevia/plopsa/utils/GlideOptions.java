package be.bravevia.plopsa.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests stores; it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
