// Stand-in for the image loader's RequestManagerTreeNode: only the members this project calls.
package lifecycle;

public class RequestManagerTreeNode {
}
