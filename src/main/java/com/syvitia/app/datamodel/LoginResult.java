/*
 * Plain holder pairing a user key with an integer result state from a login attempt; it has no
 * logic beyond its accessors.
 */
package com.syvitia.app.datamodel;

    public class LoginResult {
        private Long usrkey;
        private Integer resultState;

        /**
         * Either argument may be null because both fields are boxed types.
         */
        public LoginResult(Long usrkey,Integer resultState){
            this.usrkey=usrkey;
            this.resultState=resultState;
        }
        public LoginResult(){}

        public Long getUsrkey() {
            return usrkey;
        }

        public void setUsrkey(Long usrkey) {
            this.usrkey = usrkey;
        }

        public Integer getResultState() {
            return resultState;
        }

        public void setResultState(Integer resultState) {
            this.resultState = resultState;
        }
    }
