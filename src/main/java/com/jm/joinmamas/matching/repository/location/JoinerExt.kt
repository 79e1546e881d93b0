package com.jm.joinmamas.matching.repository.location
