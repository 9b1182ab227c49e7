/*
 * Holds one parsed entry as four public string fields; equals is true only when all four match,
 * and CommitGroup.getCommits relies on this to drop repeated entries.
 */
package model;

/**
 * 用于保存关联关系
 */
public class Commit{
    public String name;
    public String path ;
    public String upstreamid;
    public String revision;

    @Override
    public boolean equals(Object obj) {

        if(obj instanceof Commit){
            Commit commit = (Commit)obj;

            if(
                    name.equals(commit.name)
                            && path.equals(commit.path)
                            && upstreamid.equals(commit.upstreamid)
                            && revision.equals(commit.revision)
                    ){
                return true;
            }else {
                return false;
            }
        }
        // An object that is not a Commit falls back to Object identity.
        return super.equals(obj);
    }
}
