/*
 * Declares an Rx stream that delivers the user count as an Int.
 */
package com.jm.joinmamas.matching.api

import rx.Observable

interface IMatchingService {


    fun getUsersCount(): Observable<Int>
}
