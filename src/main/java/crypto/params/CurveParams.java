/*
 * Holds hex-encoded constants as strings and builds Bouncy Castle SRP-6 group parameters from
 * pairs of hex strings. Each pair field is created during class initialization by decodePair,
 * which parses both strings through toUnsignedBigInteger and passes them, in order, as the group's
 * modulus and generator.
 */
package crypto.params;

import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.SRP6GroupParameters;

public class CurveParams {

  public static final String encodedParamA = "";
  public static final String encodedParamB = "";
  public static final String encodedParamD = "";
  public static final String encodedParamE = "";
  public static final String encodedParamG = "";
  public static final String encodedParamH = "";
  public static final String encodedParamJ = "";
  public static final String encodedParamK = "";
  public static final String encodedParamM = "";
  public static final String encodedParamN = "";
  public static final String encodedParamP = "";
  public static final String encodedParamQ = "";
  public static final String encodedParamS = "";
  public static final String encodedParamT = "";

  /**
   * Built when the class is first initialized, so a malformed hex argument here makes the decode
   * throw and the class fails to load.
   */
  public static final SRP6GroupParameters pairC = decodePair("",
      "");
  public static final SRP6GroupParameters pairF = decodePair("",
      "");
  public static final SRP6GroupParameters pairI = decodePair("",
      "");
  public static final SRP6GroupParameters pairL = decodePair("",
      "");
  public static final SRP6GroupParameters pairO = decodePair("",
      "");
  public static final SRP6GroupParameters pairR = decodePair("",
      "");
  public static final SRP6GroupParameters pairU = decodePair("",
      "");

  // Decodes the string and reads the bytes as a non-negative integer.
  public static BigInteger toUnsignedBigInteger(String unsignedBigInteger)
  {
    // The signum of 1 reads the big-endian bytes as a magnitude, so a first byte ff yields 255
    // instead of -1.
    return new BigInteger(1, Hex.decode(unsignedBigInteger));
  }

  public static SRP6GroupParameters decodePair(String firstUnsignedInteger, String secondUnsignedInteger)
  {
    return new SRP6GroupParameters(toUnsignedBigInteger(firstUnsignedInteger), toUnsignedBigInteger(secondUnsignedInteger));
  }
}
