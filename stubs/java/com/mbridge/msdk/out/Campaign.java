// Stand-in for Mintegral (com.mbridge.msdk.oversea): Campaign.
package com.mbridge.msdk.out;

public class Campaign {
}
