package com.velnemex.deeplinklogic;

public final class R {
  private R() {
  }
}
