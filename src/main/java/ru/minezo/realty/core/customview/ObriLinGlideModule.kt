/*
 * Marks the app's Glide module so Glide's annotation processor generates the generated API.
 */
package ru.minezo.realty.core.customview

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ObriLinGlideModule : AppGlideModule()
