package oracle.beam.impexp.commandline;

/**
 * How many times an argument occurred: never, exactly once, or more than once.
 */
public enum ArgumentOccurance
{
      ZERO_ONLY // occurred zero only
    , ONE_ONLY // occurred once only
    , MULTIPLE // occurred more than once
    ;
}
