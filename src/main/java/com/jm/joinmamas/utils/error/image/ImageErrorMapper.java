package com.jm.joinmamas.utils.error.image;

import com.jm.joinmamas.utils.error.ErrorMapper;

import unnamed.PhotoPathResolver;

/**
 * A picked or taken photo that could not be read or prepared gives ERROR_IMAGE.
 */
public class ImageErrorMapper implements ErrorMapper {

    @Override
    public String map(Throwable error) {
        if (error instanceof PhotoPathResolver.PhotoPathError) {
            return "ERROR_IMAGE";
        }
        return "";
    }
}
