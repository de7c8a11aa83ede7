/*
 * How many times an option may appear in a command.
 */
package oracle.beam.impexp.commandline;

public enum OptionOccurance
{
    ONE_ONLY, ONE_OR_MORE, ZERO_OR_ONE, ZERO_OR_MORE;
}
