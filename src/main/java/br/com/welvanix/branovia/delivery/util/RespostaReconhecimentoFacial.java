/*
 * Holds one byte array in a static field that the whole process shares. The getter and setter are
 * static, so the single instance from getInstance is not needed to reach it.
 */
package br.com.welvanix.branovia.delivery.util;

public class RespostaReconhecimentoFacial
{
    private static final RespostaReconhecimentoFacial ourInstance = new RespostaReconhecimentoFacial();

    public static RespostaReconhecimentoFacial getInstance()
    {
        return ourInstance;
    }

    private RespostaReconhecimentoFacial()
    {
    }

    /**
     * Null until setFaceFim runs. The caller's array reference is stored as given, so later
     * changes to that array show through here.
     */
    private static byte[] FaceFim;

    public static byte[] getFaceFim()
    {
        return FaceFim;
    }

    public static void setFaceFim(byte[] faceFim)
    {
        FaceFim = faceFim;
    }
}
