package crypto.params;

import encoding.StringDecoder;

import java.math.BigInteger;

import numeric.BigIntegerPair;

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

  public static final BigIntegerPair pairC = decodePair("",
      "");
  public static final BigIntegerPair pairF = decodePair("",
      "");
  public static final BigIntegerPair pairI = decodePair("",
      "");
  public static final BigIntegerPair pairL = decodePair("",
      "");
  public static final BigIntegerPair pairO = decodePair("",
      "");
  public static final BigIntegerPair pairR = decodePair("",
      "");
  public static final BigIntegerPair pairU = decodePair("",
      "");

  // Decodes the string and reads the bytes as a non-negative integer.
  public static BigInteger toUnsignedBigInteger(String unsignedBigInteger)
  {
    return new BigInteger(1, StringDecoder.decode(unsignedBigInteger));
  }

  public static BigIntegerPair decodePair(String firstUnsignedInteger, String secondUnsignedInteger)
  {
    return new BigIntegerPair(toUnsignedBigInteger(firstUnsignedInteger), toUnsignedBigInteger(secondUnsignedInteger));
  }
}
