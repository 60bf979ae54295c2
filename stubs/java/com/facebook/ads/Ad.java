// Stand-in for the Facebook Audience Network SDK (not the real one): an ad object.
package com.facebook.ads;

public interface Ad {
}
