package com.jm.joinmamas.utils;

import com.jm.joinmamas.utils.GsonUtils;

/**
 * Package-private and final, and adds nothing to GsonUtils.
 */
final class GsonUtilsHelper extends GsonUtils {
}
