/*
 * One page of fan records. It names the concrete type that DefaultCallback parses into.
 */
package org.ralvabex.fs.promote.fans;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class FansListCtoModel extends RecordListCtoModel<FansCtoModel> {
}
