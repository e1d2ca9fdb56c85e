package com.evvenor.oppo

import androidx.appcompat.app.AppCompatActivity

/**
 * Declares a launch activity with only AppCompatActivity's default behaviour.
 */
class SplashActivity : AppCompatActivity()
