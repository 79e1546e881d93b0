package com.jm.joinmamas.utils;

import unnamed.GsonHolder;

/**
 * Package-private and final, and adds nothing to GsonHolder.
 */
final class GsonUtilsHelper extends GsonHolder {
}
