/*
 * Sorts Option objects by ascending getOrder(): orders 2 and 5 compare as -1, so the option with
 * order 2 comes first.
 */
package oracle.beam.impexp.commandline.util;

import java.util.Comparator;

import oracle.beam.impexp.commandline.Option;

public class OptionComparator implements Comparator<Option>{

    @Override
    public int compare(Option opt1, Option opt2) {
        return  opt2.getOrder() > opt1.getOrder()  ? -1
                                                   : opt2.getOrder() == opt1.getOrder()
                                                                      ?  0
                                                                      : 1;
    }
}
