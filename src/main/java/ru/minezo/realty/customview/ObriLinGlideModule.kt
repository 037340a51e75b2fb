/*
 * Empty AppGlideModule that makes Glide's annotation processor generate the app's Glide API.
 */
package ru.minezo.realty.customview

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ObriLinGlideModule : AppGlideModule()
