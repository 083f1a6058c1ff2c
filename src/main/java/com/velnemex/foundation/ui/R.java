package com.velnemex.foundation.ui;

public final class R {
  private R() {
  }
}
