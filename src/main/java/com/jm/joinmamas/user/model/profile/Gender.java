package com.jm.joinmamas.user.model.profile;

import unnamed.xm;

public enum Gender {
    @xm(a = "male")
    MALE,

    @xm(a = "female")
    FEMALE,
    /**
     * NONE is bound to an empty string instead of a word.
     */
    @xm(a = "")
    NONE
}
