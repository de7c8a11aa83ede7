// Stand-in for the upgrade tool's plug-in interface (not the real library): failure of an
// upgrade step.
package oracle.ias.update.exception;

/**
 * Thrown when an upgrade step or a plan lookup fails.
 */
public class UpgradeException extends Exception
{
    private static final long serialVersionUID = 1L;

    public UpgradeException()
    {
        super();
    }

    public UpgradeException(String in_strMessage)
    {
        super(in_strMessage);
    }

    public UpgradeException(String in_strMessage, Throwable in_oCause)
    {
        super(in_strMessage, in_oCause);
    }

    public UpgradeException(Throwable in_oCause)
    {
        super(in_oCause);
    }
}
